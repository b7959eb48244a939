/*
 * Binds the full argument list of refreshMovies so it can be called as a Function0 with no input.
 * Its constructor and the call it passes on match RefreshMoviesCallback argument for argument. The
 * only difference is visibility: this class is private to its file.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * selectedTab is captured last and passed last, so refreshMovies gets the same tab holder the
 * caller held when the callback was built. The tab value itself is read when invoke runs.
 */
private class RefreshMoviesOnTabCallback(private val scope: CoroutineScope, private val snackbarHostState: SnackbarHostState, private val moviesPage: MutableState<Int>, private val moviesState: MutableState<ContentState>, private val mobileMoviesListState: LazyListState, private val tvMoviesListState: LazyListState, private val baseUrl: MutableState<String>, private val apiToken: MutableState<String?>, private val isLoading: MutableState<Boolean>, private val session: SharedPreferences, private val userId: MutableState<Int?>, private val apiSessionName: MutableState<String>, private val profileText: MutableState<String>, private val email: MutableState<String>, private val password: MutableState<String>, private val selectedTab: MutableState<AppTab>) : Function0<Unit> { override fun invoke() { refreshMovies(scope, snackbarHostState, moviesPage, moviesState, mobileMoviesListState, tvMoviesListState, baseUrl, apiToken, isLoading, session, userId, apiSessionName, profileText, email, password, selectedTab) } }
