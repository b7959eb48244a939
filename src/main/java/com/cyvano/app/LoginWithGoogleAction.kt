/*
 * Wraps the start of Google sign-in in a no-argument callback, either as the LoginWithGoogleAction
 * class or as the lambda returned by loginWithGoogleAction. Both capture the same five values and
 * call loginWithGoogle with them when invoked.
 */
package com.cyvano.app

import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState

import kotlinx.coroutines.CoroutineScope

class LoginWithGoogleAction(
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

/**
 * Returns a new lambda on every call and passes the arguments by position, in the same order the
 * class names them.
 */
internal fun loginWithGoogleAction(
    googleWebClientId: String, scope: CoroutineScope, context: Context, googleSignInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    snackbarHostState: SnackbarHostState
): () -> Unit = {
    loginWithGoogle(googleWebClientId, scope, context, googleSignInLauncher, snackbarHostState)
}
