/*
 * Wraps checkForUpdate as a no-argument callback, so UI code can start an update check without
 * passing six values each time. The class and the checkForUpdateAction factory capture the same
 * scope, context, snackbar host and three MutableState holders, and forward them unchanged on
 * every call.
 */
package com.cyvano.app

import android.content.Context

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

class CheckForUpdateAction(
    private val scope: CoroutineScope,
    private val isCheckingForUpdate: MutableState<Boolean>,
    private val isDownloadingUpdate: MutableState<Boolean>,
    private val context: Context,
    private val snackbarHostState: SnackbarHostState,
    private val availableUpdate: MutableState<AppUpdateInfo?>
) : () -> Unit {

    /**
     * The holders are passed rather than their values, so checkForUpdate sees and can change
     * whatever the flags and the available update hold at the time of the call.
     */
    override fun invoke() {
        checkForUpdate(
            scope = scope,
            isCheckingForUpdate = isCheckingForUpdate,
            isDownloadingUpdate = isDownloadingUpdate,
            context = context,
            snackbarHostState = snackbarHostState,
            availableUpdate = availableUpdate
        )
    }
}

internal fun checkForUpdateAction(
    scope: CoroutineScope, isCheckingForUpdate: MutableState<Boolean>, isDownloadingUpdate: MutableState<Boolean>, context: Context,
    snackbarHostState: SnackbarHostState, availableUpdate: MutableState<AppUpdateInfo?>
): () -> Unit = {
    checkForUpdate(scope, isCheckingForUpdate, isDownloadingUpdate, context, snackbarHostState, availableUpdate)
}
