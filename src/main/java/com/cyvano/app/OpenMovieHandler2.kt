/*
 * Wraps openMovie as a (ContentItem) -> Unit callback with the same fifteen constructor values and
 * the same forwarding as OpenMovieHandler, so given equal states either class opens a movie in the
 * same way. Nothing is stored beyond the references passed in at construction.
 */
package com.cyvano.app

import android.content.SharedPreferences

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

/**
 * Each property refers to a holder owned by the caller, so a change made through it during
 * openMovie is seen by every other handler built from the same holders.
 */
class OpenMovieHandler2(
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
        // Several parameters share the type MutableState<String>, so naming them is what keeps
        // each state in its own slot.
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
