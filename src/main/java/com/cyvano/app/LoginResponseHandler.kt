/*
 * Performs the same forwarding as an (ApiResponse) -> Unit callback. Because it is private, it can
 * only be constructed inside this file. The captured scope, preferences, snackbar host and state
 * holders are handed unchanged to handleLoginResponse on every call.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.cyvano.app.data.remote.ApiResponse
import kotlinx.coroutines.CoroutineScope

private class LoginResponseHandler(
    private val scope: CoroutineScope,
    private val session: SharedPreferences,
    private val loginErrorText: MutableState<String?>,
    private val snackbarHostState: SnackbarHostState,
    private val userId: MutableState<Int?>,
    private val apiToken: MutableState<String?>,
    private val apiSessionName: MutableState<String>,
    private val selectedTab: MutableState<AppTab>,
    private val profileText: MutableState<String>,
) : (ApiResponse) -> Unit {
    /**
     * The MutableState properties are references, not snapshots, so writes made through them show
     * up wherever the caller reads those states.
     */
    override fun invoke(response: ApiResponse) {
        handleLoginResponse(
            scope = scope,
            session = session,
            loginErrorText = loginErrorText,
            snackbarHostState = snackbarHostState,
            userId = userId,
            apiToken = apiToken,
            apiSessionName = apiSessionName,
            selectedTab = selectedTab,
            profileText = profileText,
            response = response,
        )
    }
}
