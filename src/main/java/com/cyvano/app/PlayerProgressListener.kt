/*
 * Listens to player events, records the video size once it is known and reports pause and ended
 * progress through onProgressChange. lastProgressPingPositionMs and lastProgressEvent are shared
 * state. Through them each report carries the delta since the previous ping, and no pause is
 * reported after an end.
 */
package com.cyvano.app

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

class PlayerProgressListener(
    private val videoWidth: MutableIntState,
    private val videoHeight: MutableIntState,
    private val castSizeResolved: MutableState<Boolean>,
    private val player: ExoPlayer,
    private val onProgressChange: (ContentItem, Long, Long, Long, String) -> Unit,
    private val item: ContentItem,
    private val lastProgressEvent: MutableState<String?>,
    private val lastProgressPingPositionMs: MutableLongState
) : Player.Listener {
    override fun onVideoSizeChanged(size: VideoSize) {
        val width = size.width
        val height = size.height
        // A 0x0 size means the size is still unknown, so it is skipped. castSizeResolved only
        // flips to true once real dimensions are known.
        if (width > 0 && height > 0) {
            videoWidth.intValue = width
            videoHeight.intValue = height
            castSizeResolved.value = true
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Once ended has been reported, a later stop in playing produces no extra pause report.
        if (!isPlaying && lastProgressEvent.value != "ended") {
            val position = player.currentPosition.coerceAtLeast(0L)
            val duration = player.duration.coerceAtLeast(0L)
            val delta = (position - lastProgressPingPositionMs.longValue).coerceAtLeast(0L)
            lastProgressPingPositionMs.longValue = position
            lastProgressEvent.value = "pause"
            onProgressChange(item, position, duration, delta, "pause")
            return
        }
        if (isPlaying) {
            lastProgressEvent.value = "progress"
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            val duration = player.duration.coerceAtLeast(0L)
            // When playback has ended, report at least the full duration as the position.
            val position = player.currentPosition.coerceAtLeast(duration)
            // For example, with duration 60000 and current position 59800, the position becomes
            // 60000. With a last ping of 50000, the delta is 10000.
            val delta = (position - lastProgressPingPositionMs.longValue).coerceAtLeast(0L)
            lastProgressPingPositionMs.longValue = position
            lastProgressEvent.value = "ended"
            onProgressChange(item, position, duration, delta, "ended")
        }
    }
}
