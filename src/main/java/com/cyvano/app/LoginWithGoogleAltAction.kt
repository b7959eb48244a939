/*
 * Packages the Google sign-in inputs as a no-argument function object, so UI code can hold one
 * callback while each call forwards the stored web client id, scope, context, result launcher and
 * snackbar host to loginWithGoogle.
 */
package com.cyvano.app

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class LoginWithGoogleAltAction(
    private val googleWebClientId: String,
    private val scope: CoroutineScope,
    private val context: Context,
    private val googleSignInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    /**
     * Each call starts a fresh sign-in with the same captured values.
     */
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
