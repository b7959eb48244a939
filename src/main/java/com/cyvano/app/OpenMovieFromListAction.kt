/*
 * Builds a one-argument handler that passes a ContentItem to openMovie, together with tab,
 * selection, detail, connection and session state holders.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Only the item changes between calls, and it is passed as openMovie's last argument. All other
 * arguments are captured once when the handler is built, so the same handler can be called with
 * any item.
 */
internal fun openMovieFromListAction(
    selectedTab: MutableState<AppTab>, previousTabBeforeDetail: MutableState<AppTab>, selectedMovie: MutableState<ContentItem?>, detailState: MutableState<ContentState>, baseUrl: MutableState<String>,
    apiToken: MutableState<String?>, userId: MutableState<Int?>, scope: CoroutineScope, isLoading: MutableState<Boolean>, snackbarHostState: SnackbarHostState,
    session: SharedPreferences, apiSessionName: MutableState<String>, profileText: MutableState<String>, email: MutableState<String>, password: MutableState<String>
): (ContentItem) -> Unit = { item ->
    openMovie(selectedTab, previousTabBeforeDetail, selectedMovie, detailState, baseUrl, apiToken, userId, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, item)
}
