package com.cyvano.app

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.core.content.pm.PackageInfoCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Asks the server for the current release: one with a higher version code than the installed app
 * goes into availableUpdate, else a message says the app is up to date. Does nothing while a check
 * or a download runs.
 */
internal fun checkForUpdate(
    scope: CoroutineScope,
    isCheckingForUpdate: MutableState<Boolean>,
    isDownloadingUpdate: MutableState<Boolean>,
    context: Context,
    snackbarHostState: SnackbarHostState,
    availableUpdate: MutableState<AppUpdateInfo?>
) {
    if (isCheckingForUpdate.value || isDownloadingUpdate.value) return
    isCheckingForUpdate.value = true
    scope.launch {
        val result = withContext(Dispatchers.IO) { fetchUpdateResult(context) }
        isCheckingForUpdate.value = false
        result.onSuccess { update ->
            val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
            availableUpdate.value = update.takeIf { it.versionCode > installed }
            if (availableUpdate.value == null) showSnackbarMessage(snackbarHostState, "Uygulama güncel")
        }.onFailure { showSnackbarMessage(snackbarHostState, "Güncelleme denetlenemedi") }
    }
}
