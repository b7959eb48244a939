/*
 * Wraps openMovie as a (ContentItem) -> Unit so that a movie selection is forwarded along with the
 * navigation, detail, network and session state it needs. The holders are captured by reference,
 * so the callee reads their current values. Any writes it makes are seen by every reader of the
 * same holders.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * baseUrl, apiSessionName, profileText, email and password are all MutableState<String>, so the
 * order in invoke must match openMovie's parameter order. A swap would compile silently.
 */
internal class OpenMovieFunction1(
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
        // The selected item is appended after the captured state.
        openMovie(selectedTab, previousTabBeforeDetail, selectedMovie, detailState, baseUrl, apiToken, userId, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, item)
    }
}
