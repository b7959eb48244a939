/*
 * Adapts openMovie to the (ContentItem) -> Unit shape, so a tapped movie is opened by one call
 * with the item. The handler holds the current tab and the tab to return to from the detail view,
 * the selected movie and its detail state, and the connection, session and login states. Every
 * invoke forwards these same references together with the item, and the handler keeps nothing
 * itself.
 */
package com.cyvano.app

import android.content.SharedPreferences

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * previousTabBeforeDetail has the same AppTab type as selectedTab, so the two must not be swapped
 * when the handler is built; the compiler would not catch it.
 */
class OpenMovieHandler(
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
    private val password: MutableState<String>
) : (ContentItem) -> Unit {

    override fun invoke(item: ContentItem) {
        // Named arguments keep the many same-typed String states from being swapped if
        // openMovie's parameter order changes.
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
            item = item
        )
    }
}
