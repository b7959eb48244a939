/*
 * Loads the signed-in user's watchlist off the main thread and puts it into watchlistState, with
 * isLoading true while the request runs. A response that shows the session has ended goes to
 * logoutIfSessionEnded instead. Any other failure, whether network or parsing, ends in one
 * snackbar.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the logged-in user's watchlist into watchlistState; without a user it does nothing.
 */
internal fun refreshWatchlist(
    userId: MutableState<Int?>,
    watchlistState: MutableState<ContentState>,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    session: SharedPreferences,
    apiSessionName: MutableState<String>,
    profileText: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    selectedTab: MutableState<AppTab>
) {
    // The id is read once here, so the request keeps using it even if userId changes while
    // loading.
    val user = userId.value ?: return
    scope.launch {
        isLoading.value = true
        val response = withContext(Dispatchers.IO) { callApiCatching { cyvanoAppClient(baseUrl, apiToken).myWatchlist(user) } }
        isLoading.value = false
        if (logoutIfSessionEnded(response, scope, snackbarHostState, userId, apiSessionName, baseUrl, apiToken, session, profileText, email, password, selectedTab)) return@launch
        // mapCatching turns an exception thrown while parsing into a failure, so a bad body
        // reaches the same snackbar as a failed call.
        response.mapCatching { it.toMoviesContentState() }
            .onSuccess { watchlistState.value = it }
            .onFailure { showSnackbarMessage(snackbarHostState, "Listem yüklenemedi") }
    }
}
