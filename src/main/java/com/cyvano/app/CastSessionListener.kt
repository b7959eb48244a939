/*
 * Reacts to Cast session lifecycle callbacks by pushing the current session, or null, into shared
 * Compose state through updateActiveCastSession. A started or resumed session is adopted only
 * after castSizeResolved is true and ensureCastPlayback returns true for that session. Ended,
 * resume-failed and suspended sessions are cleared by passing null. The starting, ending, resuming
 * and start-failed callbacks do nothing.
 */
package com.cyvano.app

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

class CastSessionListener(
    private val item: ContentItem,
    private val castSizeResolved: MutableState<Boolean>,
    private val videoWidth: MutableIntState,
    private val videoHeight: MutableIntState,
    private val player: ExoPlayer,
    private val activeCastSession: MutableState<CastSession?>,
    private val isCastPlaying: MutableState<Boolean>,
    private val castPositionMs: MutableLongState,
    private val castDurationMs: MutableLongState,
    private val castVolume: MutableFloatState,
    private val isCastMuted: MutableState<Boolean>
) : SessionManagerListener<CastSession> {
    override fun onSessionStarted(session: CastSession, sessionId: String) {
        // The checks short-circuit in order. While castSizeResolved is false, ensureCastPlayback
        // is never called, so the width and height are handed over only once they have been
        // resolved. A session that starts before that point is not adopted by this callback.
        if (castSizeResolved.value && ensureCastPlayback(session, item, videoWidth.intValue, videoHeight.intValue)) {
            updateActiveCastSession(
                player,
                activeCastSession,
                isCastPlaying,
                castPositionMs,
                castDurationMs,
                castVolume,
                isCastMuted,
                session
            )
        }
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        // Uses the same gate as onSessionStarted, and wasSuspended is not consulted, so a resumed
        // session follows exactly the same rule.
        if (castSizeResolved.value && ensureCastPlayback(session, item, videoWidth.intValue, videoHeight.intValue)) {
            updateActiveCastSession(
                player,
                activeCastSession,
                isCastPlaying,
                castPositionMs,
                castDurationMs,
                castVolume,
                isCastMuted,
                session
            )
        }
    }

    override fun onSessionStarting(session: CastSession) = Unit

    override fun onSessionStartFailed(session: CastSession, error: Int) = Unit

    override fun onSessionEnding(session: CastSession) = Unit

    /**
     * Clears the active session whatever the error code is.
     */
    override fun onSessionEnded(session: CastSession, error: Int) {
        updateActiveCastSession(
            player,
            activeCastSession,
            isCastPlaying,
            castPositionMs,
            castDurationMs,
            castVolume,
            isCastMuted,
            null
        )
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) = Unit

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        updateActiveCastSession(
            player,
            activeCastSession,
            isCastPlaying,
            castPositionMs,
            castDurationMs,
            castVolume,
            isCastMuted,
            null
        )
    }

    /**
     * A suspension is handled like an ending here. If the session later resumes, onSessionResumed
     * goes through the size gate again.
     */
    override fun onSessionSuspended(session: CastSession, reason: Int) {
        updateActiveCastSession(
            player,
            activeCastSession,
            isCastPlaying,
            castPositionMs,
            castDurationMs,
            castVolume,
            isCastMuted,
            null
        )
    }
}
