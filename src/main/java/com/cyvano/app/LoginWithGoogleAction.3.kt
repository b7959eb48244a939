package com.cyvano.app

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * googleWebClientId is captured as a plain String when built, so later changes to it never reach
 * this callback.
 */
internal fun loginWithGoogleAction(
    googleWebClientId: String, scope: CoroutineScope, context: Context, googleSignInLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    snackbarHostState: SnackbarHostState
): () -> Unit = {
    loginWithGoogle(googleWebClientId, scope, context, googleSignInLauncher, snackbarHostState)
}
