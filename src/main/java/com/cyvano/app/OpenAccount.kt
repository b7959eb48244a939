/*
 * Switches to the Account tab and, when a user id is set, starts three independent loads: the
 * profile in its own coroutine, then the watch history and the watchlist through their helpers.
 * The profile result passes the shared session-ended check before its name and email are shown and
 * cached in preferences.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Shows the Account tab; for a logged-in user it also loads the profile, the watch history page and
 * the watchlist.
 */
internal fun openAccount(
    selectedTab: MutableState<AppTab>,
    userId: MutableState<Int?>,
    watchedHistoryPage: MutableIntState,
    watchedHistoryState: MutableState<ContentState>,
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
    watchlistState: MutableState<ContentState>
) {
    selectedTab.value = AppTab.Account
    // With no user id it stops here, so a guest still lands on the Account tab.
    val user = userId.value ?: return
    scope.launch {
        val response = withContext(Dispatchers.IO) { callApiCatching { cyvanoAppClient(baseUrl, apiToken).profile(user) } }
        if (logoutIfSessionEnded(response, scope, snackbarHostState, userId, apiSessionName, baseUrl, apiToken, session, profileText, email, password, selectedTab)) return@launch
        // A body that fails to parse or lacks "data" leaves the profile text unchanged; otherwise
        // blank fields are dropped, so a blank name leaves just the email.
        response.mapCatching { JSONObject(it.body).getJSONObject("data") }.onSuccess { profile ->
            profileText.value = listOf(profile.optString("name"), profile.optString("email")).filter { it.isNotBlank() }.joinToString("\n")
            session.edit().putString("profile_text", profileText.value).apply()
        }
    }
    // Started without waiting for the profile coroutine, so all three requests run at once.
    loadWatchedHistory(userId, watchedHistoryPage, watchedHistoryState, baseUrl, apiToken, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, selectedTab)
    refreshWatchlist(userId, watchlistState, baseUrl, apiToken, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, selectedTab)
}
