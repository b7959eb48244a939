package com.cyvano.app

import android.view.KeyEvent
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * D-pad keys on the player: left and right seek ten seconds (on the receiver while casting), down
 * shows the fullscreen controls and focuses their exit, or moves focus to the details below the
 * player. Returns whether the key was used.
 */
internal fun handlePlayerKey(
    detailsFocusRequester: FocusRequester,
    isFullscreen: MutableState<Boolean>,
    player: ExoPlayer,
    activeCastSession: MutableState<CastSession?>,
    castPositionMs: MutableLongState,
    playerScope: CoroutineScope,
    fullscreenPositionMs: MutableLongState,
    fullscreenDurationMs: MutableLongState,
    fullscreenControlsVisible: MutableState<Boolean>,
    fullscreenControlsTick: MutableLongState,
    fullscreenExitFocusRequester: FocusRequester,
    keyCode: Int
): Boolean {
    when (keyCode) {
        KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
            val step = if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) SEEK_STEP_MS else -SEEK_STEP_MS
            val castClient = activeCastSession.value?.remoteMediaClient
            if (castClient != null) {
                castPositionMs.longValue = (castPositionMs.longValue + step).coerceAtLeast(0L)
                castClient.seek(MediaSeekOptions.Builder().setPosition(castPositionMs.longValue).build())
            } else {
                val duration = player.duration.coerceAtLeast(0L)
                val target = (player.currentPosition + step).coerceAtLeast(0L)
                    .let { if (duration > 0L) it.coerceAtMost(duration) else it }
                player.seekTo(target)
                fullscreenPositionMs.longValue = target
                fullscreenDurationMs.longValue = duration
            }
            if (isFullscreen.value) {
                fullscreenControlsVisible.value = true
                fullscreenControlsTick.longValue += 1
            }
        }
        KeyEvent.KEYCODE_DPAD_DOWN -> {
            if (isFullscreen.value) {
                fullscreenControlsVisible.value = true
                fullscreenControlsTick.longValue += 1
                // The controls are composed on the next frame; focus them once they are there.
                playerScope.launch { runCatching { fullscreenExitFocusRequester.requestFocus() } }
            } else {
                runCatching { detailsFocusRequester.requestFocus() }
            }
        }
        else -> return false
    }
    return true
}

private const val SEEK_STEP_MS = 10_000L
