/*
 * Turns an ApiResponse body into a ContentState, mapping each movie with toContentItem.
 */
package com.cyvano.app

import com.cyvano.app.data.remote.ApiResponse
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads a paged movie list: "data" holds the movies (one object counts as a list of one) beside
 * total, current_page, per_page and last_page. A failed response throws with the server's message.
 */
internal fun ApiResponse.toMoviesContentState(): ContentState {
    val json = runCatching { JSONObject(body) }.getOrNull()
    // A successful response whose body isn't JSON fails too. With no message, for example a 500
    // with an HTML page, the error reads "HTTP 500".
    check(isSuccessful && json != null) { json?.optString("message").orEmpty().ifBlank { "HTTP $statusCode" } }
    val data = json.opt("data")
    // A missing or non-object "data" gives an empty list, and then, without a total field, total
    // is 0.
    val array = data as? JSONArray ?: JSONArray().apply { if (data is JSONObject) put(data) }
    val items = List(array.length()) { array.getJSONObject(it).toContentItem() }
    return ContentState(
        items = items,
        raw = body,
        total = json.optInt("total", items.size),
        currentPage = json.optInt("current_page", 1),
        perPage = json.optInt("per_page", 20),
        lastPage = json.optInt("last_page", 1)
    )
}
