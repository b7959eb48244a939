/*
 * Runs a movie search for the trimmed text in searchText, calling searchMoviesCatching on the IO
 * dispatcher while isLoading is true. It stores the result in searchState or reports the failure
 * in a snackbar.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Searches for searchText and puts the best matches first into searchState. A blank text asks
 * nothing of the server and only shows a message.
 */
internal fun runSearch(
    scope: CoroutineScope,
    searchText: MutableState<String>,
    snackbarHostState: SnackbarHostState,
    isLoading: MutableState<Boolean>,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>,
    searchState: MutableState<ContentState>
) {
    // Trimming makes "  " count as blank and sends " Ev " as "Ev". searchText itself keeps what
    // was typed.
    val query = searchText.value.trim()
    if (query.isBlank()) {
        scope.launch { showSnackbarMessage(snackbarHostState, "Aranacak bir şey yazın") }
        return
    }
    scope.launch {
        isLoading.value = true
        val result = withContext(Dispatchers.IO) { searchMoviesCatching(query, baseUrl, apiToken) }
        isLoading.value = false
        result.onSuccess { searchState.value = it }
            .onFailure { showSnackbarMessage(snackbarHostState, "Arama yapılamadı") }
    }
}
