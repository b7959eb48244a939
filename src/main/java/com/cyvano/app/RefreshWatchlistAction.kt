/*
 * Turns a watchlist refresh into a no-argument callback, in two forms. The RefreshWatchlistAction
 * class forwards its thirteen captured values to refreshWatchlist by name. The
 * refreshWatchlistAction function builds a lambda that forwards the same values by position. Both
 * pass the user id, watchlist state, connection settings, scope, loading flag, snackbar host,
 * preference store, session and profile text, login fields and tab.
 */
package com.cyvano.app

import android.content.SharedPreferences

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Because invoke uses named arguments, reordering these constructor parameters does no harm here,
 * unlike in the positional function below.
 */
class RefreshWatchlistAction(
    private val userId: MutableState<Int?>,
    private val watchlistState: MutableState<ContentState>,
    private val baseUrl: MutableState<String>,
    private val apiToken: MutableState<String?>,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val session: SharedPreferences,
    private val apiSessionName: MutableState<String>,
    private val profileText: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val selectedTab: MutableState<AppTab>,
) : () -> Unit {
    override fun invoke() {
        // The same thirteen holders are passed on every invocation. The holders are fixed at
        // construction, and only their contents can differ between calls.
        refreshWatchlist(
            userId = userId,
            watchlistState = watchlistState,
            baseUrl = baseUrl,
            apiToken = apiToken,
            scope = scope,
            isLoading = isLoading,
            snackbarHostState = snackbarHostState,
            session = session,
            apiSessionName = apiSessionName,
            profileText = profileText,
            email = email,
            password = password,
            selectedTab = selectedTab,
        )
    }
}

/**
 * Arguments are positional, and baseUrl, apiSessionName, profileText, email and password share
 * MutableState<String>, so a swapped order still compiles.
 */
internal fun refreshWatchlistAction(
    userId: MutableState<Int?>, watchlistState: MutableState<ContentState>, baseUrl: MutableState<String>, apiToken: MutableState<String?>,
    scope: CoroutineScope, isLoading: MutableState<Boolean>, snackbarHostState: SnackbarHostState, session: SharedPreferences,
    apiSessionName: MutableState<String>, profileText: MutableState<String>, email: MutableState<String>, password: MutableState<String>,
    selectedTab: MutableState<AppTab>
): () -> Unit = {
    refreshWatchlist(userId, watchlistState, baseUrl, apiToken, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, selectedTab)
}
