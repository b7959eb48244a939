/*
 * Builds a (ContentItem) -> Unit handler that forwards a chosen item, together with shared screen
 * state, credentials and session preferences, to openMovie. The class keeps these inputs in
 * fields, while openMovieAction captures them in a lambda closure. Both forward the same fifteen
 * values in the same order, with the item passed last. Because they hold MutableState references
 * rather than their values, every call sees the state's current contents, not a copy taken at
 * construction.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class OpenMovieAction(
    private val selectedTab: MutableState<AppTab>,
    private val previousTabBeforeDetail: MutableState<AppTab>,
    private val selectedMovie: MutableState<ContentItem?>,
    private val detailState: MutableState<ContentState>,
    private val baseUrl: MutableState<String>,
    private val apiToken: MutableState<String?>,
    private val userId: MutableState<Int?>,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val snackbarHostState: SnackbarHostState,
    private val session: SharedPreferences,
    private val apiSessionName: MutableState<String>,
    private val profileText: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
) : (ContentItem) -> Unit {
    override fun invoke(item: ContentItem) {
        // Named arguments matter here, since several parameters share a type, such as the two
        // MutableState<AppTab> values or the MutableState<String> group, and a positional swap
        // would still compile.
        openMovie(
            selectedTab = selectedTab,
            previousTabBeforeDetail = previousTabBeforeDetail,
            selectedMovie = selectedMovie,
            detailState = detailState,
            baseUrl = baseUrl,
            apiToken = apiToken,
            userId = userId,
            scope = scope,
            isLoading = isLoading,
            snackbarHostState = snackbarHostState,
            session = session,
            apiSessionName = apiSessionName,
            profileText = profileText,
            email = email,
            password = password,
            item = item,
        )
    }
}

/**
 * This positional call must match openMovie's parameter order exactly, because baseUrl,
 * apiSessionName, profileText, email and password are all MutableState<String>, so swapping two of
 * them would compile without any warning.
 */
internal fun openMovieAction(
    selectedTab: MutableState<AppTab>, previousTabBeforeDetail: MutableState<AppTab>, selectedMovie: MutableState<ContentItem?>, detailState: MutableState<ContentState>, baseUrl: MutableState<String>,
    apiToken: MutableState<String?>, userId: MutableState<Int?>, scope: CoroutineScope, isLoading: MutableState<Boolean>, snackbarHostState: SnackbarHostState,
    session: SharedPreferences, apiSessionName: MutableState<String>, profileText: MutableState<String>, email: MutableState<String>, password: MutableState<String>
): (ContentItem) -> Unit = { item ->
    openMovie(selectedTab, previousTabBeforeDetail, selectedMovie, detailState, baseUrl, apiToken, userId, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, item)
}
