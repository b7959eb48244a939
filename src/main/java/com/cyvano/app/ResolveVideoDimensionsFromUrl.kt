/*
 * Fetches a stream manifest on the IO dispatcher and picks the largest rendition it lists.
 */
package com.cyvano.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * The largest rendition that the stream's manifest names: RESOLUTION=WxH in an HLS playlist, or
 * width and height attributes in a DASH one. Null when the manifest can't be read or names none.
 */
internal suspend fun resolveVideoDimensionsFromUrl(url: String): VideoDimensions? = withContext(Dispatchers.IO) {
    if (url.isBlank()) return@withContext null
    // A failed download, or a number too big for Int, ends as null here.
    runCatching {
        val manifest = URL(url).openStream().bufferedReader().use { it.readText() }
        val hls = Regex("""RESOLUTION=(\d+)x(\d+)""").findAll(manifest)
        // HLS matches come before DASH ones. Areas are compared as Long so that 65536x65536 can't
        // overflow Int, and 1920x1080 loses to 3840x2160.
        val dash = Regex("""width="(\d+)"\s+height="(\d+)"""").findAll(manifest)
        (hls + dash).map { VideoDimensions(it.groupValues[1].toInt(), it.groupValues[2].toInt()) }
            .maxByOrNull { it.width.toLong() * it.height }
    }.getOrNull()
}
