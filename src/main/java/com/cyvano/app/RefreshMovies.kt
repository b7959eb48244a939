package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads page moviesPage of the movies into moviesState and brings both lists back to the top. A
 * page past the known last one is not asked for: the page goes back to the last and a message says
 * there is no next page.
 */
internal fun refreshMovies(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    moviesPage: MutableState<Int>,
    moviesState: MutableState<ContentState>,
    mobileMoviesListState: LazyListState,
    tvMoviesListState: LazyListState,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    session: SharedPreferences,
    userId: MutableState<Int?>,
    apiSessionName: MutableState<String>,
    profileText: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    selectedTab: MutableState<AppTab>
) {
    val page = moviesPage.value
    val lastPage = moviesState.value.lastPage
    if (page > 1 && lastPage in 1 until page) {
        moviesPage.value = lastPage
        scope.launch { showNoNextPageInMovies(snackbarHostState) }
        return
    }
    scope.launch {
        isLoading.value = true
        val response = withContext(Dispatchers.IO) { callApiCatching { cyvanoAppClient(baseUrl, apiToken).moviesPage(page) } }
        isLoading.value = false
        if (logoutIfSessionEnded(response, scope, snackbarHostState, userId, apiSessionName, baseUrl, apiToken, session, profileText, email, password, selectedTab)) return@launch
        response.mapCatching { it.toMoviesContentState() }
            .onSuccess {
                moviesState.value = it
                scrollMoviesListsToStart(mobileMoviesListState, tvMoviesListState)
            }
            .onFailure { showSnackbarMessage(snackbarHostState, "Filmler yüklenemedi") }
    }
}
