/*
 * Switches playback between the local ExoPlayer and a Cast receiver, keeping the Compose cast
 * states in step.
 */
package com.cyvano.app

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.gms.cast.framework.CastSession

/**
 * Mirrors a Cast session into the cast states and pauses local playback; a null session clears
 * them and playback goes on locally from where the receiver stood.
 */
internal fun updateActiveCastSession(
    player: ExoPlayer,
    activeCastSession: MutableState<CastSession?>,
    isCastPlaying: MutableState<Boolean>,
    castPositionMs: MutableLongState,
    castDurationMs: MutableLongState,
    castVolume: MutableFloatState,
    isCastMuted: MutableState<Boolean>,
    session: CastSession?
) {
    // Read before the overwrite below, so that only the real end of a session resumes local
    // playback, not a repeated null.
    val hadSession = activeCastSession.value != null
    activeCastSession.value = session
    if (session == null) {
        if (hadSession) {
            // Seeks before the states are reset, so a receiver at 42 000 ms resumes locally at 42
            // s rather than at 0.
            player.seekTo(castPositionMs.longValue)
            player.play()
        }
        isCastPlaying.value = false
        castPositionMs.longValue = 0L
        castDurationMs.longValue = 0L
        castVolume.floatValue = 1f
        isCastMuted.value = false
        return
    }
    val client = session.remoteMediaClient
    isCastPlaying.value = client?.isPlaying == true
    // Without a media client, the local position and duration are used. A negative duration, such
    // as ExoPlayer's unset time, is clamped to 0.
    castPositionMs.longValue = client?.approximateStreamPosition ?: player.currentPosition
    castDurationMs.longValue = client?.streamDuration ?: player.duration.coerceAtLeast(0L)
    castVolume.floatValue = session.volume.toFloat()
    isCastMuted.value = session.isMute
    player.pause()
}
