package com.cyvano.app

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Fixes the sign-in inputs once so the click callback takes no arguments. Each invoke starts a new
 * loginWithGoogle call with the same client ID and launcher.
 */
internal class LoginWithGoogleAction(
    private val googleWebClientId: String,
    private val scope: CoroutineScope,
    private val context: Context,
    private val googleSignInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override fun invoke() {
        loginWithGoogle(
            googleWebClientId = googleWebClientId,
            scope = scope,
            context = context,
            googleSignInLauncher = googleSignInLauncher,
            snackbarHostState = snackbarHostState,
        )
    }
}
