/*
 * Shows a movie's detail screen at once from its list item, then replaces that with details loaded
 * on the IO dispatcher. All UI state is set synchronously, so the tab switches before any request,
 * and the loading flag covers only the request itself.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens the Detail tab on the item at once, remembering the tab to go back to, then fills
 * detailState with the movie's full details.
 */
internal fun openMovie(
    selectedTab: MutableState<AppTab>,
    previousTabBeforeDetail: MutableState<AppTab>,
    selectedMovie: MutableState<ContentItem?>,
    detailState: MutableState<ContentState>,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>,
    userId: MutableState<Int?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    session: SharedPreferences,
    apiSessionName: MutableState<String>,
    profileText: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    item: ContentItem
) {
    // Opening a movie while already on Detail keeps the earlier return tab instead of overwriting
    // it with Detail.
    if (selectedTab.value != AppTab.Detail) previousTabBeforeDetail.value = selectedTab.value
    selectedMovie.value = item
    detailState.value = ContentState(items = listOf(item))
    selectedTab.value = AppTab.Detail
    // An item without an id stays shown with only its list data, and no request is made.
    val movieId = item.id ?: return
    scope.launch {
        isLoading.value = true
        val response = withContext(Dispatchers.IO) {
            callApiCatching { cyvanoAppClient(baseUrl, apiToken).movieDetails(movieId, userId.value) }
        }
        isLoading.value = false
        if (logoutIfSessionEnded(response, scope, snackbarHostState, userId, apiSessionName, baseUrl, apiToken, session, profileText, email, password, selectedTab)) return@launch
        // The id check drops a response that arrives after another movie was opened, so
        // detailState never shows a stale movie.
        response.mapCatching { it.toMoviesContentState() }
            .onSuccess { if (selectedMovie.value?.id == movieId) detailState.value = it }
            .onFailure { showSnackbarMessage(snackbarHostState, "Film bilgileri yüklenemedi") }
    }
}
