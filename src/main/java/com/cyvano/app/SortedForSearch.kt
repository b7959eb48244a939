/*
 * Ranks items 0 to 3 by how the lowercased title meets the lowercased, trimmed query. For "ev",
 * "Ev" ranks 0, "Evim" 1 and "Sessiz Ev" 2.
 */
package com.cyvano.app

/**
 * Puts the best title matches first: the exact title, then titles that start with the query, then
 * titles that hold it, then the rest (found by their description). Ties keep the server's order.
 */
internal fun ContentState.sortedForSearch(query: String): ContentState {
    val needle = query.trim().lowercase()
    return copy(items = items.sortedBy { item ->
        val title = item.title.lowercase()
        when {
            title == needle -> 0
            title.startsWith(needle) -> 1
            title.contains(needle) -> 2
            else -> 3
        }
    })
}
