/*
 * Turns Compose key events into player actions for the D-pad left, right and down keys. Only
 * key-down events are handled. Key-up events and all other keys return false, so they stay
 * available to other handlers. Each handled direction forwards the same shared state to
 * handlePlayerKey, along with the matching Android key code. That state covers the focus
 * requesters, fullscreen flags, playback and cast positions, control visibility and tick, and the
 * coroutine scope. The Boolean that handlePlayerKey returns becomes the consumed result.
 */
package com.cyvano.app

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the function type (KeyEvent) -> Boolean, so an instance can be passed directly
 * wherever a Compose key event callback is expected.
 */
internal class PlayerKeyHandler(
    private val detailsFocusRequester: FocusRequester,
    private val isFullscreen: MutableState<Boolean>,
    private val player: ExoPlayer,
    private val activeCastSession: MutableState<CastSession?>,
    private val castPositionMs: MutableLongState,
    private val playerScope: CoroutineScope,
    private val fullscreenPositionMs: MutableLongState,
    private val fullscreenDurationMs: MutableLongState,
    private val fullscreenControlsVisible: MutableState<Boolean>,
    private val fullscreenControlsTick: MutableLongState,
    private val fullscreenExitFocusRequester: FocusRequester
) : (KeyEvent) -> Boolean {
    override fun invoke(keyEvent: KeyEvent): Boolean {
        // Filtering to KeyDown keeps a single press from being handled twice, once on press and
        // again on release.
        if (keyEvent.type != KeyEventType.KeyDown) return false
        // Each Compose Key is mapped back to the Android KEYCODE constant, because handlePlayerKey
        // takes an Int key code.
        return when (keyEvent.key) {
            Key.DirectionLeft -> handlePlayerKey(
                detailsFocusRequester = detailsFocusRequester,
                isFullscreen = isFullscreen,
                player = player,
                activeCastSession = activeCastSession,
                castPositionMs = castPositionMs,
                playerScope = playerScope,
                fullscreenPositionMs = fullscreenPositionMs,
                fullscreenDurationMs = fullscreenDurationMs,
                fullscreenControlsVisible = fullscreenControlsVisible,
                fullscreenControlsTick = fullscreenControlsTick,
                fullscreenExitFocusRequester = fullscreenExitFocusRequester,
                keyCode = android.view.KeyEvent.KEYCODE_DPAD_LEFT
            )
            Key.DirectionRight -> handlePlayerKey(
                detailsFocusRequester = detailsFocusRequester,
                isFullscreen = isFullscreen,
                player = player,
                activeCastSession = activeCastSession,
                castPositionMs = castPositionMs,
                playerScope = playerScope,
                fullscreenPositionMs = fullscreenPositionMs,
                fullscreenDurationMs = fullscreenDurationMs,
                fullscreenControlsVisible = fullscreenControlsVisible,
                fullscreenControlsTick = fullscreenControlsTick,
                fullscreenExitFocusRequester = fullscreenExitFocusRequester,
                keyCode = android.view.KeyEvent.KEYCODE_DPAD_RIGHT
            )
            // There is no DirectionUp branch, so Up presses fall through to else and are not
            // consumed.
            Key.DirectionDown -> handlePlayerKey(
                detailsFocusRequester = detailsFocusRequester,
                isFullscreen = isFullscreen,
                player = player,
                activeCastSession = activeCastSession,
                castPositionMs = castPositionMs,
                playerScope = playerScope,
                fullscreenPositionMs = fullscreenPositionMs,
                fullscreenDurationMs = fullscreenDurationMs,
                fullscreenControlsVisible = fullscreenControlsVisible,
                fullscreenControlsTick = fullscreenControlsTick,
                fullscreenExitFocusRequester = fullscreenExitFocusRequester,
                keyCode = android.view.KeyEvent.KEYCODE_DPAD_DOWN
            )
            else -> false
        }
    }
}
