/*
 * Plays one ContentItem in an ExoPlayer on a SurfaceView. Under the video it lays out a control
 * row, a Cast control row when a session is active, and the title and description. The screen
 * keeps its state in remembered holders and hands the same holders to PlayerKeyHandler,
 * handlePlayerKey, PlayerProgressListener and CastSessionListener, so the screen and those helpers
 * share one set of values. Effects keyed on the player tie listeners to the player's lifetime, and
 * a manifest fetch fills in the video size. A fullscreen effect changes the window while
 * isFullscreen is true and leaves restoring it to FullscreenRestoreEffect.
 */
package com.cyvano.app

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import kotlinx.coroutines.delay

/**
 * Plays the item in a media3 ExoPlayer from startPositionMs, reports pauses and the end through
 * onProgressChange, and hands the position to onLeave when it goes. Casts when a Cast session starts.
 */
@Composable
internal fun PlayerScreen(
    item: ContentItem,
    startPositionMs: Long,
    onProgressChange: (ContentItem, Long, Long, Long, String) -> Unit,
    onLeave: (positionMs: Long, playing: Boolean) -> Unit,
    onClose: () -> Unit
) {
    val context = LocalContext.current
    // Null when the context is not an Activity; the fullscreen effect then leaves the window
    // unchanged.
    val activity = context as? Activity
    val playerScope = rememberCoroutineScope()
    // Keyed on item only: a new item gives a new player and reruns every effect keyed on player,
    // while a new startPositionMs for the same item is ignored. seekTo comes before prepare, so
    // playback begins at that position rather than at zero.
    val player = remember(item) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(item.videoUrl))
            seekTo(startPositionMs)
            prepare()
            playWhenReady = true
        }
    }
    // A value of 0 means the size is not known yet; the ratio inside the video box then falls back
    // to 16:9.
    val videoWidth = remember { mutableIntStateOf(0) }
    val videoHeight = remember { mutableIntStateOf(0) }
    // Once this is true, the manifest size from the LaunchedEffect on item no longer overwrites
    // videoWidth and videoHeight.
    val castSizeResolved = remember { mutableStateOf(false) }
    val lastProgressEvent = remember { mutableStateOf<String?>(null) }
    // Starts at the resume point, not 0, and goes to both the progress listener and the dispose
    // effect.
    val lastProgressPingPositionMs = remember { mutableLongStateOf(startPositionMs) }
    val activeCastSession = remember { mutableStateOf<CastSession?>(null) }
    val isCastPlaying = remember { mutableStateOf(false) }
    val castPositionMs = remember { mutableLongStateOf(0L) }
    val castDurationMs = remember { mutableLongStateOf(0L) }
    val castVolume = remember { mutableFloatStateOf(1f) }
    val isCastMuted = remember { mutableStateOf(false) }
    val isFullscreen = remember { mutableStateOf(false) }
    // Despite its name, this is the time shown in the control row both in and out of fullscreen;
    // it starts at the resume point.
    val fullscreenPositionMs = remember { mutableLongStateOf(startPositionMs) }
    val fullscreenDurationMs = remember { mutableLongStateOf(0L) }
    val fullscreenControlsVisible = remember { mutableStateOf(true) }
    // Its value matters only as an effect key: any change restarts the four-second timer that
    // hides the fullscreen controls.
    val fullscreenControlsTick = remember { mutableLongStateOf(0L) }
    // Starts true to match playWhenReady. Only the Play and Pause buttons on this screen change
    // it, and it decides which of those two buttons is shown.
    val isPlaying = remember { mutableStateOf(true) }
    val zoomed = remember { mutableStateOf(false) }
    val playerFocusRequester = remember { FocusRequester() }
    val detailsFocusRequester = remember { FocusRequester() }
    val fullscreenExitFocusRequester = remember { FocusRequester() }
    // Not remembered, so it is rebuilt on each recomposition with the current holders; it serves
    // as the video box's onKeyEvent handler.
    val keyHandler = PlayerKeyHandler(
        detailsFocusRequester, isFullscreen, player, activeCastSession, castPositionMs, playerScope,
        fullscreenPositionMs, fullscreenDurationMs, fullscreenControlsVisible, fullscreenControlsTick, fullscreenExitFocusRequester
    )
    // Lets the on-screen Rewind and Forward buttons reuse the key path by calling handlePlayerKey
    // with the same holders and a D-pad left or right code.
    val pressKey = { keyCode: Int ->
        handlePlayerKey(
            detailsFocusRequester, isFullscreen, player, activeCastSession, castPositionMs, playerScope, fullscreenPositionMs,
            fullscreenDurationMs, fullscreenControlsVisible, fullscreenControlsTick, fullscreenExitFocusRequester, keyCode
        )
    }

    // Adds the progress listener to this player for as long as the player lives; the listener gets
    // the size holders, onProgressChange and the progress-event holders.
    DisposableEffect(player) {
        val listener = PlayerProgressListener(
            videoWidth, videoHeight, castSizeResolved, player, onProgressChange, item, lastProgressEvent, lastProgressPingPositionMs
        )
        player.addListener(listener)
        PlayerListenerDisposable(player, listener)
    }
    // Compose disposes effects in reverse order. When the player goes, this runs after onLeave's
    // effect below and before the listener effect above is disposed.
    DisposableEffect(player) { PlayerDisposeEffect(player, onProgressChange, item, lastProgressPingPositionMs) }
    // Disposed before the effect above, while the player still knows where it stood.
    DisposableEffect(player) { onDispose { onLeave(player.currentPosition.coerceAtLeast(0L), player.playWhenReady) } }

    // Remembered once. Any exception from getSharedInstance, such as when Cast cannot start on the
    // device, leaves null, and the Cast features stay off.
    val castContext = remember { runCatching { CastContext.getSharedInstance(context) }.getOrNull() }
    // Also keyed on player, so a new item gets a listener bound to its new player.
    DisposableEffect(castContext, player) {
        if (castContext == null) return@DisposableEffect NoOpDisposableEffect()
        val listener = CastSessionListener(
            item, castSizeResolved, videoWidth, videoHeight, player, activeCastSession, isCastPlaying,
            castPositionMs, castDurationMs, castVolume, isCastMuted
        )
        // Listens to CastSession events only; CastListenerRemoval receives the context and the
        // listener for disposal.
        castContext.sessionManager.addSessionManagerListener(listener, CastSession::class.java)
        CastListenerRemoval(castContext, listener)
    }
    // Keyed on item. A null size from fetchManifestSize keeps 0 x 0 and therefore the 16:9
    // fallback.
    LaunchedEffect(item) {
        val size = fetchManifestSize(item) ?: return@LaunchedEffect
        // Checked after the suspending fetch, so a size resolved elsewhere while the fetch ran
        // wins over the manifest.
        if (castSizeResolved.value) return@LaunchedEffect
        videoWidth.intValue = size.width
        videoHeight.intValue = size.height
        castSizeResolved.value = true
    }

    // Keyed on isFullscreen: turning it on runs the setup below, and turning it off disposes it
    // through FullscreenRestoreEffect, which gets the activity, window and controller. With no
    // Activity window, nothing is changed.
    DisposableEffect(isFullscreen.value) {
        val window = activity?.window
        if (!isFullscreen.value || window == null) return@DisposableEffect NoOpDisposableEffect()
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Lets the content draw behind the system bars, so the video can use the whole screen once
        // they are hidden.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // A swipe from a screen edge shows the hidden bars for a while, and they then hide again
        // by themselves.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
        FullscreenRestoreEffect(activity, window, controller)
    }
    // Each change of fullscreenControlsTick cancels the running delay and starts a new one, so the
    // controls disappear 4000 ms after the last tick. Outside fullscreen nothing is hidden.
    LaunchedEffect(isFullscreen.value, fullscreenControlsTick.longValue) {
        if (!isFullscreen.value) return@LaunchedEffect
        delay(4_000)
        fullscreenControlsVisible.value = false
    }
    // Any exception from requestFocus is dropped, so the screen starts without initial focus on
    // the player.
    LaunchedEffect(Unit) { runCatching { playerFocusRequester.requestFocus() } }

    Column(Modifier.fillMaxSize().background(Color.Black)) {
        // The box is 16:9 in the normal layout and fills the screen in fullscreen. onKeyEvent sits
        // before focusable, so it receives key events while this box holds focus.
        Box(
            Modifier.fillMaxWidth()
                .then(if (isFullscreen.value) Modifier.fillMaxSize() else Modifier.aspectRatio(16f / 9f))
                .focusRequester(playerFocusRequester)
                .onKeyEvent(keyHandler)
                .focusable()
                .testTag("player")
        ) {
            // Guarded against a zero height: 1920 x 800 gives 2.4, and an unknown size gives 16/9.
            val ratio = if (videoHeight.intValue > 0) videoWidth.intValue.toFloat() / videoHeight.intValue else 16f / 9f
            // The factory runs once per view and attaches the player to the new surface. When
            // zoomed, the surface fills the box; otherwise it is centred and kept at the video's
            // ratio.
            AndroidView(
                factory = { SurfaceView(it).also { surface -> player.setVideoSurfaceView(surface) } },
                modifier = if (zoomed.value) Modifier.fillMaxSize() else Modifier.align(Alignment.Center).aspectRatio(ratio)
            )
            // Outside fullscreen the row is always shown; in fullscreen it shows only until the
            // hide timer runs out.
            if (!isFullscreen.value || fullscreenControlsVisible.value) {
                Row(
                    Modifier.align(Alignment.BottomStart).fillMaxWidth().background(AppColors.Header.copy(alpha = 0.8f))
                        .horizontalScroll(rememberScrollState()),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(formatPlayerTime(fullscreenPositionMs.longValue), Modifier.padding(horizontal = 8.dp), Color.White)
                    // Drops the button that matches the current state: while isPlaying is true,
                    // Play is removed and Pause stays, so only one toggle shows. The other buttons
                    // follow ControlIcon's declaration order.
                    ControlIcon.entries.filter { it != if (isPlaying.value) ControlIcon.Play else ControlIcon.Pause }.forEach { icon ->
                        TextButton(
                            onClick = {
                                when (icon) {
                                    ControlIcon.Close -> onClose()
                                    // Only flips the flag; the fullscreen window effect reacts to
                                    // the change.
                                    ControlIcon.Fullscreen -> isFullscreen.value = !isFullscreen.value
                                    ControlIcon.Play -> player.play().also { isPlaying.value = true }
                                    ControlIcon.Pause -> player.pause().also { isPlaying.value = false }
                                    // Goes through the same code as a D-pad left press.
                                    ControlIcon.Rewind -> pressKey(KeyEvent.KEYCODE_DPAD_LEFT)
                                    ControlIcon.Forward -> pressKey(KeyEvent.KEYCODE_DPAD_RIGHT)
                                    ControlIcon.Resize -> zoomed.value = !zoomed.value
                                }
                            },
                            modifier = if (icon == ControlIcon.Fullscreen) Modifier.focusRequester(fullscreenExitFocusRequester) else Modifier
                        ) {
                            Text(
                                when (icon) {
                                    ControlIcon.Close -> "Kapat"
                                    ControlIcon.Fullscreen -> if (isFullscreen.value) "Tam ekrandan çık" else "Tam ekran"
                                    ControlIcon.Play -> "Oynat"
                                    ControlIcon.Pause -> "Duraklat"
                                    ControlIcon.Rewind -> "Geri sar"
                                    ControlIcon.Forward -> "İleri sar"
                                    ControlIcon.Resize -> if (zoomed.value) "Sığdır" else "Doldur"
                                }
                            )
                        }
                    }
                }
            }
        }
        // In fullscreen only the video box is drawn; the Cast row and the details are skipped.
        if (isFullscreen.value) return@Column
        // Null when there is no active Cast session, which hides the Cast row.
        val castClient = activeCastSession.value?.remoteMediaClient
        if (castClient != null) {
            Row(Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("Yayında: ${formatPlayerTime(castPositionMs.longValue)}", color = Color.White)
                CastControlAction.entries.forEach { action ->
                    TextButton(onClick = {
                        when (action) {
                            CastControlAction.Rewind -> pressKey(KeyEvent.KEYCODE_DPAD_LEFT)
                            // isCastPlaying is flipped here at once rather than from the
                            // receiver's reply, and the button label follows that flag.
                            CastControlAction.PlayPause -> castClient.togglePlayback().also { isCastPlaying.value = !isCastPlaying.value }
                            CastControlAction.Forward -> pressKey(KeyEvent.KEYCODE_DPAD_RIGHT)
                        }
                    }) {
                        Text(
                            when (action) {
                                CastControlAction.Rewind -> "Geri sar"
                                CastControlAction.PlayPause -> if (isCastPlaying.value) "Duraklat" else "Oynat"
                                CastControlAction.Forward -> "İleri sar"
                            }
                        )
                    }
                }
            }
        }
        // The focusable details block is the node that detailsFocusRequester points at, the same
        // requester passed to the key handler.
        Column(Modifier.padding(12.dp).focusRequester(detailsFocusRequester).focusable()) {
            Text(item.title, color = Color.White)
            Text(item.description, color = AppColors.Muted)
        }
    }
}

/**
 * Counts whole seconds by integer division and does not wrap minutes into hours: 3,725,000 ms
 * gives 3725 s and "62:05".
 */
private fun formatPlayerTime(positionMs: Long): String {
    val seconds = positionMs / 1000
    return "%02d:%02d".format(seconds / 60, seconds % 60)
}
