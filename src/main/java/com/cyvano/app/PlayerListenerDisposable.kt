/*
 * Detaches a PlayerProgressListener from the player when the Compose effect is disposed, which
 * ends its size and progress callbacks.
 */
package com.cyvano.app

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class PlayerListenerDisposable(
    private val player: ExoPlayer,
    private val listener: PlayerProgressListener
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
    }
}
