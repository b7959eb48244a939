package com.cyvano.app

import org.json.JSONObject

/**
 * Maps one movie object of the API to a ContentItem; a missing field becomes empty text.
 */
internal fun JSONObject.toContentItem(): ContentItem =
    ContentItem(
        id = if (has("id")) optInt("id") else null,
        title = optString("title"),
        subtitle = optString("subtitle"),
        description = optString("description"),
        imageUrl = optString("image"),
        access = optString("access"),
        viewCount = optString("views"),
        imdbRating = optString("imdb_rating"),
        videoUrl = optString("video_url"),
        trailerUrl = optString("trailer_url"),
        videoType = optString("video_type"),
        raw = this
    )
