/*
 * On disposal, reports a null home-leave action through the supplied callback.
 */
package com.cyvano.app

import androidx.compose.runtime.DisposableEffectResult

class HomeLeaveClearEffect(
    private val onHomeLeaveActionChange: ((() -> Unit)?) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        onHomeLeaveActionChange(null)
    }
}
