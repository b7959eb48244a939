/*
 * Turns a category selection into a call to openCategory. It holds every state holder and service
 * that call needs, so the object can be passed wherever UI code expects a (CategoryItem) -> Unit.
 * It stores the MutableState holders themselves, not their values, so each call passes whatever
 * the holders contain at that moment.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Arguments are forwarded by position, and several share a type (five MutableState<String>, two
 * Map<Int, LazyListState>). Swapping two of them in the call below would still compile but would
 * hand openCategory the wrong values.
 */
internal class OpenCategoryFunction(
    private val selectedCategory: MutableState<CategoryItem?>,
    private val selectedTab: MutableState<AppTab>,
    private val categoryMoviesCache: MutableState<Map<String, ContentState>>,
    private val categoryMoviesPage: MutableState<Int>,
    private val categoryMoviesState: MutableState<ContentState>,
    private val scope: CoroutineScope,
    private val mobileCategoryMovieListStates: Map<Int, LazyListState>,
    private val tvCategoryMovieListStates: Map<Int, LazyListState>,
    private val snackbarHostState: SnackbarHostState,
    private val baseUrl: MutableState<String>,
    private val apiToken: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val session: SharedPreferences,
    private val userId: MutableState<Int?>,
    private val apiSessionName: MutableState<String>,
    private val profileText: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>
) : (CategoryItem) -> Unit {
    override fun invoke(item: CategoryItem) {
        // The tapped item goes last, after all captured dependencies, and any return value of
        // openCategory is dropped.
        openCategory(selectedCategory, selectedTab, categoryMoviesCache, categoryMoviesPage, categoryMoviesState, scope, mobileCategoryMovieListStates, tvCategoryMovieListStates, snackbarHostState, baseUrl, apiToken, isLoading, session, userId, apiSessionName, profileText, email, password, item)
    }
}
