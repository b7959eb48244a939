package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Implements (ContentItem) -> Unit so it can be passed wherever a movie callback is expected. It
 * keeps the MutableState holders themselves, so each call works with their current values.
 */
internal class OpenMovieHandler(
    private val selectedTab: MutableState<AppTab>,
    private val previousTabBeforeDetail: MutableState<AppTab>,
    private val selectedMovie: MutableState<ContentItem?>,
    private val detailState: MutableState<ContentState>,
    private val baseUrl: MutableState<String?>,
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
        // Arguments follow openMovie's parameter order, with the tapped item last. The adjacent
        // String holders share one type, so swapping them would still compile.
        openMovie(
            selectedTab, previousTabBeforeDetail, selectedMovie, detailState, baseUrl, apiToken, userId,
            scope, isLoading, snackbarHostState, session, apiSessionName,
            profileText, email, password, item
        )
    }
}
