/*
 * Undoes the fullscreen window setup when the Compose effect is disposed. It resets orientation to
 * unspecified and clears the keep-screen-on and fullscreen flags. It also restores a stable system
 * UI layout, makes the decor fit system windows again and shows the system bars.
 */
package com.cyvano.app

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class FullscreenRestoreEffect(
    private val activity: Activity?,
    private val window: Window?,
    private val controller: WindowInsetsControllerCompat?
) : DisposableEffectResult {
    override fun dispose() {
        // A null activity, window or controller skips only the steps that need it.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, true) }
        controller?.show(WindowInsetsCompat.Type.systemBars())
    }
}
