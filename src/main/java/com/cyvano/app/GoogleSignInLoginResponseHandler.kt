/*
 * Turns login-response handling into a callback of type (ApiResponse) -> Unit. The constructor
 * captures the coroutine scope, session preferences, snackbar host and Compose state holders once.
 * Each invoke then passes them, together with the response, to handleLoginResponse.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.cyvano.app.data.remote.ApiResponse
import kotlinx.coroutines.CoroutineScope

internal class GoogleSignInLoginResponseHandler(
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
     * The properties hold references to the caller's MutableState objects, so any values
     * handleLoginResponse writes there reach composables that read the same state.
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
