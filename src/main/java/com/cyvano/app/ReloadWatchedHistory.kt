/*
 * Hands every argument unchanged to loadWatchedHistory under the same parameter names, giving
 * callers a reload entry point for the watched-history list. It is a plain, non-suspending
 * function and passes the coroutine scope along rather than launching anything itself.
 */
package com.cyvano.app

import android.content.SharedPreferences

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

internal fun reloadWatchedHistory(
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
    selectedTab: MutableState<AppTab>
) {
    // Named arguments keep each state holder bound to its matching parameter even if
    // loadWatchedHistory's parameter order changes. The page counter and history state are passed
    // as they are, so this call does not reset them itself.
    loadWatchedHistory(
        userId = userId,
        watchedHistoryPage = watchedHistoryPage,
        watchedHistoryState = watchedHistoryState,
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
        selectedTab = selectedTab
    )
}
