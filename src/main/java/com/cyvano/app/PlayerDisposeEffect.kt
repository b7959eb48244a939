/*
 * On disposal, sends a final pause progress report and then releases the player.
 */
package com.cyvano.app

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposeEffect(
    private val player: ExoPlayer,
    private val onProgressChange: (ContentItem, Long, Long, Long, String) -> Unit,
    private val item: ContentItem,
    private val lastProgressPingPositionMs: MutableLongState
) : DisposableEffectResult {
    override fun dispose() {
        val position = player.currentPosition.coerceAtLeast(0L)
        val duration = player.duration.coerceAtLeast(0L)
        // The delta is clamped at zero. For example, position 30000 with a last ping of 45000
        // reports 0.
        val delta = (position - lastProgressPingPositionMs.longValue).coerceAtLeast(0L)
        onProgressChange(item, position, duration, delta, "pause")
        // The player is released only after its position and duration have been read.
        player.release()
    }
}
