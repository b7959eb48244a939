/*
 * Builds a no-argument handler that forwards a fixed set of Compose state holders to openAccount,
 * along with the coroutine scope, snackbar host and shared preferences.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The lambda captures the holder objects themselves, not their current values. Each call passes
 * those same holders to openAccount, in openAccount's own parameter order.
 */
internal fun openAccountAction(
    selectedTab: MutableState<AppTab>, userId: MutableState<Int?>, watchedHistoryPage: MutableIntState, watchedHistoryState: MutableState<ContentState>,
    baseUrl: MutableState<String>, apiToken: MutableState<String?>, scope: CoroutineScope, isLoading: MutableState<Boolean>, snackbarHostState: SnackbarHostState,
    session: SharedPreferences, apiSessionName: MutableState<String>, profileText: MutableState<String>, email: MutableState<String>, password: MutableState<String>,
    watchlistState: MutableState<ContentState>
): () -> Unit = {
    openAccount(selectedTab, userId, watchedHistoryPage, watchedHistoryState, baseUrl, apiToken, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, watchlistState)
}
