/*
 * A disposable effect result whose dispose does nothing, for effects needing no cleanup.
 */
package com.cyvano.app

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposableEffect : DisposableEffectResult {
    override fun dispose() = Unit
}
