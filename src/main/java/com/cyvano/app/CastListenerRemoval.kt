/*
 * Unregisters this Cast session listener from the session manager when the Compose effect that
 * registered it is disposed, so its callbacks stop.
 */
package com.cyvano.app

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

class CastListenerRemoval(
    private val castContext: CastContext,
    private val listener: CastSessionListener
) : DisposableEffectResult {
    override fun dispose() {
        castContext.sessionManager.removeSessionManagerListener(listener, CastSession::class.java)
    }
}
