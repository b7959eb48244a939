/*
 * Downloads an image URL and decodes it into a Bitmap, returning null instead of throwing when
 * anything fails.
 */
package com.cyvano.app

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.cyvano.app.data.remote.CyvanoApiClient

import java.net.URL

suspend fun loadNetworkImage(imageUrl: String): Bitmap? {
    // A blank URL skips the network entirely and yields null.
    if (imageUrl.isBlank()) {
        return null
    }

    return runCatching {
        val connection = URL(imageUrl).openConnection()
        connection.setRequestProperty("User-Agent", "Mozilla/5.0 Cyvano Android")
        // The Referer is the current site base URL with a trailing slash added.
        connection.setRequestProperty("Referer", CyvanoApiClient.currentSiteBaseUrl() + "/")
        connection.getInputStream().use { BitmapFactory.decodeStream(it) }
    }.getOrNull()
}
