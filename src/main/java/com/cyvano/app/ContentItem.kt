/*
 * Describes one content entry as display strings plus a raw JSON object, with a factory for a
 * placeholder entry.
 */
package com.cyvano.app

import org.json.JSONObject

data class ContentItem(
    val id: Int?,
    val title: String,
    val subtitle: String,
    val description: String,
    val imageUrl: String,
    val access: String,
    val viewCount: String,
    val imdbRating: String,
    val videoUrl: String,
    val trailerUrl: String,
    val videoType: String,
    val raw: JSONObject
) {
    companion object {
        /**
         * Only the id and a Turkish loading title are set; every other string is empty and raw is
         * a new empty JSONObject, so each call returns a separate object.
         */
        fun deepLinkPlaceholder(movieId: Int): ContentItem {
            return ContentItem(
                id = movieId,
                title = "Film yükleniyor",
                subtitle = "",
                description = "",
                imageUrl = "",
                access = "",
                viewCount = "",
                imdbRating = "",
                videoUrl = "",
                trailerUrl = "",
                videoType = "",
                raw = JSONObject()
            )
        }
    }
}
