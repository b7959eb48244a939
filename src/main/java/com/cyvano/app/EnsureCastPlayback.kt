package com.cyvano.app

import android.net.Uri
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.common.images.WebImage
import com.google.android.gms.cast.framework.CastSession

/**
 * Makes the receiver play the item: loads it (link, content type, title, poster, size, the
 * position the server keeps) unless the receiver already has it. Returns whether the receiver has it.
 */
internal fun ensureCastPlayback(session: CastSession, item: ContentItem, width: Int, height: Int): Boolean {
    val client = session.remoteMediaClient ?: return false
    if (item.videoUrl.isBlank()) return false
    if (client.mediaInfo?.contentId == item.videoUrl) return true
    val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
        putString(MediaMetadata.KEY_TITLE, item.title)
        putString(MediaMetadata.KEY_SUBTITLE, item.subtitle)
        putInt(MediaMetadata.KEY_WIDTH, width)
        putInt(MediaMetadata.KEY_HEIGHT, height)
        if (item.imageUrl.isNotBlank()) addImage(WebImage(Uri.parse(item.imageUrl)))
    }
    val contentType = when (item.videoType.lowercase()) {
        "hls", "m3u8" -> "application/x-mpegURL"
        "dash", "mpd" -> "application/dash+xml"
        else -> "video/mp4"
    }
    val mediaInfo = MediaInfo.Builder(item.videoUrl)
        .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
        .setContentType(contentType)
        .setMetadata(metadata)
        .build()
    client.load(
        MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setAutoplay(true)
            .setCurrentTime(item.raw.optLong("position_seconds") * 1000)
            .build()
    )
    return true
}
