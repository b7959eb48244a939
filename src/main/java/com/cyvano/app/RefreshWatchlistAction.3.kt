package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Arguments are positional, and baseUrl, email and password share MutableState<String> while
 * apiToken, apiSessionName and profileText share MutableState<String?>, so a swapped order still
 * compiles.
 */
internal fun refreshWatchlistAction(
    userId: MutableState<Int?>, watchlistState: MutableState<ContentState?>, baseUrl: MutableState<String>, apiToken: MutableState<String?>,
    scope: CoroutineScope, isLoading: MutableState<Boolean>, snackbarHostState: SnackbarHostState, session: SharedPreferences,
    apiSessionName: MutableState<String?>, profileText: MutableState<String?>, email: MutableState<String>, password: MutableState<String>,
    selectedTab: MutableState<AppTab>
): () -> Unit = {
    refreshWatchlist(userId, watchlistState, baseUrl, apiToken, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, selectedTab)
}
