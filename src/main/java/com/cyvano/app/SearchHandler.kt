/*
 * Packages the search inputs and result holders as a no-argument callback that, on each call,
 * hands them to runSearch.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class SearchHandler(
    private val scope: CoroutineScope,
    private val searchText: MutableState<String>,
    private val snackbarHostState: SnackbarHostState,
    private val isLoading: MutableState<Boolean>,
    private val baseUrl: MutableState<String>,
    private val apiToken: MutableState<String?>,
    private val searchState: MutableState<ContentState>
) : () -> Unit {
    override fun invoke() {
        // searchText and baseUrl are both MutableState<String>, so swapping these positional
        // arguments would still compile.
        runSearch(scope, searchText, snackbarHostState, isLoading, baseUrl, apiToken, searchState)
    }
}
