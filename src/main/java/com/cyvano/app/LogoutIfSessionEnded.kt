package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.cyvano.app.data.remote.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A 401 means the server no longer knows the session: log out through logoutSecurely and say so.
 * Returns whether it did.
 */
internal fun logoutIfSessionEnded(
    response: Result<ApiResponse>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    userId: MutableState<Int?>,
    apiSessionName: MutableState<String>,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>,
    session: SharedPreferences,
    profileText: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    selectedTab: MutableState<AppTab>
): Boolean {
    if (response.getOrNull()?.statusCode != 401) return false
    logoutSecurely(scope, userId, apiSessionName, baseUrl, apiToken, session, profileText, email, password, selectedTab)
    scope.launch { showSnackbarMessage(snackbarHostState, "Oturum sona erdi, yeniden giriş yapın") }
    return true
}
