/*
 * Adapts openMovie to a (ContentItem) -> Unit function: it holds fifteen state and service
 * arguments and takes only the movie at call time. Each invoke passes the same captured objects,
 * so repeated calls share and update the same state rather than working on snapshots.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The movie given to invoke is added as the last argument, and all other arguments keep
 * constructor order.
 */
private class OpenMovieCallback(private val selectedTab: MutableState<AppTab>, private val previousTabBeforeDetail: MutableState<AppTab>, private val selectedMovie: MutableState<ContentItem?>, private val detailState: MutableState<ContentState>, private val baseUrl: MutableState<String>, private val apiToken: MutableState<String?>, private val userId: MutableState<Int?>, private val scope: CoroutineScope, private val isLoading: MutableState<Boolean>, private val snackbarHostState: SnackbarHostState, private val session: SharedPreferences, private val apiSessionName: MutableState<String>, private val profileText: MutableState<String>, private val email: MutableState<String>, private val password: MutableState<String>) : Function1<ContentItem, Unit> { override fun invoke(movie: ContentItem) { openMovie(selectedTab, previousTabBeforeDetail, selectedMovie, detailState, baseUrl, apiToken, userId, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, movie) } }
