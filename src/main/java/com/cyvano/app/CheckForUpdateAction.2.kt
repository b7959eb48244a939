package com.cyvano.app

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the flag holders themselves, so checkForUpdate reads and can write their current values
 * on every invocation.
 */
internal fun checkForUpdateAction(
    scope: CoroutineScope, isCheckingForUpdate: MutableState<Boolean>, isDownloadingUpdate: MutableState<Boolean>, context: Context,
    snackbarHostState: SnackbarHostState, availableUpdate: MutableState<AppUpdateInfo?>
): () -> Unit = {
    checkForUpdate(scope, isCheckingForUpdate, isDownloadingUpdate, context, snackbarHostState, availableUpdate)
}
