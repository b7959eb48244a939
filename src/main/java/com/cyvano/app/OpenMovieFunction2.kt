/*
 * Exposes openMovie as a (ContentItem) -> Unit by binding all its other arguments at construction.
 * A caller only has to supply the chosen item. Because MutableState holders are stored rather than
 * their values, every call sees the latest tab, token, user id and session fields.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Five String holders and two Tab holders share their types, so only the positional order in
 * invoke keeps each value going to the matching openMovie parameter.
 */
internal class OpenMovieFunction2(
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
        // Nothing is returned, and the call's result, if any, is discarded.
        openMovie(selectedTab, previousTabBeforeDetail, selectedMovie, detailState, baseUrl, apiToken, userId, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, item)
    }
}
