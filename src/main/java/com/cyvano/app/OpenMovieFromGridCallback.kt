/*
 * Wraps a call to openMovie behind a (ContentItem) -> Unit function. It captures the same fifteen
 * holders as OpenMovieCallback and passes them in the same order, so invoking either class with
 * the same captured objects and movie makes the same openMovie call.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The captured MutableState holders are read inside openMovie when invoke runs, so it sees their
 * values at that moment rather than at construction.
 */
private class OpenMovieFromGridCallback(private val selectedTab: MutableState<AppTab>, private val previousTabBeforeDetail: MutableState<AppTab>, private val selectedMovie: MutableState<ContentItem?>, private val detailState: MutableState<ContentState>, private val baseUrl: MutableState<String>, private val apiToken: MutableState<String?>, private val userId: MutableState<Int?>, private val scope: CoroutineScope, private val isLoading: MutableState<Boolean>, private val snackbarHostState: SnackbarHostState, private val session: SharedPreferences, private val apiSessionName: MutableState<String>, private val profileText: MutableState<String>, private val email: MutableState<String>, private val password: MutableState<String>) : Function1<ContentItem, Unit> { override fun invoke(movie: ContentItem) { openMovie(selectedTab, previousTabBeforeDetail, selectedMovie, detailState, baseUrl, apiToken, userId, scope, isLoading, snackbarHostState, session, apiSessionName, profileText, email, password, movie) } }
