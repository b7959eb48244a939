/*
 * On disposal, reports a null swipe-dismiss action through the supplied callback.
 */
package com.cyvano.app

import androidx.compose.runtime.DisposableEffectResult

class SwipeDismissClearEffect(
    private val onSwipeDismissActionChange: ((() -> Unit)?) -> Unit
) : DisposableEffectResult {
    override fun dispose() {
        onSwipeDismissActionChange(null)
    }
}
