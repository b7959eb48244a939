/*
 * Binds runSearch to seven state and service objects so it can be called with no arguments. The
 * query lives in the captured searchText holder and is read when invoke runs.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class RunSearchCallback(private val scope: CoroutineScope, private val searchText: MutableState<String>, private val snackbarHostState: SnackbarHostState, private val isLoading: MutableState<Boolean>, private val baseUrl: MutableState<String>, private val apiToken: MutableState<String?>, private val searchState: MutableState<ContentState>) : Function0<Unit> { override fun invoke() { runSearch(scope, searchText, snackbarHostState, isLoading, baseUrl, apiToken, searchState) } }
