/*
 * Turns openMovie into a (ContentItem) -> Unit handler by capturing fifteen values at construction
 * and forwarding them, with the tapped item, on every call. Its constructor and body match
 * OpenMovieHandler and OpenMovieHandler2.
 */
package com.cyvano.app

import android.content.SharedPreferences

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

class OpenMovieHandler3(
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
        // Named arguments keep the session and login String states and the two AppTab states in
        // their right slots, because a positional mix-up between values of the same type would
        // still compile.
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
