package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Needs no argument per call and carries the email, password and session along with the watchlist
 * state, handing them on unchanged on every refresh. Repeated calls reuse the same holders and
 * read their current values.
 */
internal class RefreshWatchlistAction(
    private val userId: MutableState<Int>,
    private val watchlistState: MutableState<ContentState>,
    private val baseUrl: MutableState<String>,
    private val apiToken: MutableState<String>,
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
