/*
 * Calls PlayerKeyHandler directly with Android key events wrapped as Compose KeyEvents. It checks
 * the ExoPlayer position, the positionMs state and the controls flag. The player has a media item
 * but is never prepared, so only seeks are exercised here, not playback. The handler returns true
 * when it consumes a key, and false lets the event pass on.
 */
package com.cyvano.app

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.KeyEvent
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.view.KeyEvent as AndroidKeyEvent

/** D-pad keys on the player, through the PlayerKeyHandler that the player screen installs. */
@RunWith(RobolectricTestRunner::class)
class PlayerKeyTest {
    private val player = ExoPlayer.Builder(ApplicationProvider.getApplicationContext()).build().apply {
        setMediaItem(MediaItem.fromUri("http://127.0.0.1:9/media/1/master.m3u8"))
    }
    private val isFullscreen = mutableStateOf(false)
    private val positionMs = mutableLongStateOf(0L)
    private val controlsVisible = mutableStateOf(false)
    /**
     * Only isFullscreen, positionMs and controlsVisible are kept for checks. The other arguments
     * are fresh values that no test reads.
     */
    private val handler = PlayerKeyHandler(
        FocusRequester(), isFullscreen, player, mutableStateOf<CastSession?>(null), mutableLongStateOf(0L),
        CoroutineScope(Dispatchers.Unconfined), positionMs, mutableLongStateOf(0L), controlsVisible, mutableLongStateOf(0L), FocusRequester()
    )

    /**
     * press sends a key-down unless an action is given.
     */
    private fun press(keyCode: Int, action: Int = AndroidKeyEvent.ACTION_DOWN) = handler(KeyEvent(AndroidKeyEvent(action, keyCode)))

    /**
     * A new ExoPlayer is built for each test instance, so each one is released after its test.
     */
    @After
    fun release() = player.release()

    @Test
    fun rightSeeksForwardAndLeftBackNotBelowTheStart() {
        assertTrue(press(AndroidKeyEvent.KEYCODE_DPAD_RIGHT))
        // One right press seeks 10 seconds (0 + 10_000 ms), and positionMs follows the player.
        assertEquals(10_000L, player.currentPosition)
        assertEquals(10_000L, positionMs.longValue)
        press(AndroidKeyEvent.KEYCODE_DPAD_LEFT)
        press(AndroidKeyEvent.KEYCODE_DPAD_LEFT)
        // The first left press gives 10_000 - 10_000 = 0. The second would give -10_000 but stays
        // at 0.
        assertEquals(0L, player.currentPosition)
        // Seeking outside fullscreen does not show the controls.
        assertFalse(controlsVisible.value)
    }

    @Test
    fun downInFullscreenShowsTheControlsAndOtherKeysPassOn() {
        isFullscreen.value = true
        assertTrue(press(AndroidKeyEvent.KEYCODE_DPAD_DOWN))
        assertTrue(controlsVisible.value)
        assertFalse(press(AndroidKeyEvent.KEYCODE_DPAD_UP))
        // A key-up is not consumed and does not seek, even for right.
        assertFalse(press(AndroidKeyEvent.KEYCODE_DPAD_RIGHT, AndroidKeyEvent.ACTION_UP))
        assertEquals(0L, player.currentPosition)
    }
}
