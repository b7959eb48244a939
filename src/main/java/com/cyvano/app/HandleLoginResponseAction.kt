/*
 * Adapts a login ApiResponse callback into an object. The constructor captures the coroutine
 * scope, preference store, snackbar host and the Compose state holders for error text, user id,
 * token, session name, tab and profile text. Each invoke forwards all of them, with the response,
 * to handleLoginResponse by name.
 */
package com.cyvano.app

import android.content.SharedPreferences

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.cyvano.app.data.remote.ApiResponse

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the MutableState objects, not their values, so every call passes holders whose current
 * contents handleLoginResponse can read or replace.
 */
class HandleLoginResponseAction(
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
