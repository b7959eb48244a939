/*
 * Packages the state holders needed to open a category into one object that can be used wherever a
 * (CategoryItem) -> Unit function is expected. Calling it passes every captured holder to
 * openCategory in constructor order, with the chosen category added last. The holders are passed
 * as references, so openCategory reads and writes the same state objects and sees their values as
 * of the call, not as of construction.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Because this is a plain class, equality is by identity and not by captured values. The two
 * list-state maps are passed as MutableMap, so any entries openCategory adds or changes stay in
 * the caller's maps.
 */
private class OpenCategoryCallback(private val selectedCategory: MutableState<CategoryItem?>, private val selectedTab: MutableState<AppTab>, private val categoryMoviesCache: MutableState<Map<String, ContentState>>, private val categoryMoviesPage: MutableState<Int>, private val categoryMoviesState: MutableState<ContentState>, private val scope: CoroutineScope, private val mobileCategoryMovieListStates: MutableMap<Int, LazyListState>, private val tvCategoryMovieListStates: MutableMap<Int, LazyListState>, private val snackbarHostState: SnackbarHostState, private val baseUrl: MutableState<String>, private val apiToken: MutableState<String?>, private val isLoading: MutableState<Boolean>, private val session: SharedPreferences, private val userId: MutableState<Int?>, private val apiSessionName: MutableState<String>, private val profileText: MutableState<String>, private val email: MutableState<String>, private val password: MutableState<String>) : Function1<CategoryItem, Unit> { override fun invoke(category: CategoryItem) { openCategory(selectedCategory, selectedTab, categoryMoviesCache, categoryMoviesPage, categoryMoviesState, scope, mobileCategoryMovieListStates, tvCategoryMovieListStates, snackbarHostState, baseUrl, apiToken, isLoading, session, userId, apiSessionName, profileText, email, password, category) } }
