package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Callback for choosing a category. Only the CategoryItem changes per call, and every other input
 * is a shared holder. One instance can therefore serve repeated taps and still work with current
 * state.
 */
internal class OpenCategoryHandler(
    private val selectedCategory: MutableState<CategoryItem?>,
    private val selectedTab: MutableState<AppTab>,
    private val categoryMoviesCache: MutableState<Map<String, ContentState>>,
    private val categoryMoviesPage: MutableState<Int>,
    private val categoryMoviesState: MutableState<ContentState>,
    private val scope: CoroutineScope,
    private val mobileCategoryMovieListStates: Map<Int, LazyListState>,
    private val tvCategoryMovieListStates: Map<Int, LazyListState>,
    private val snackbarHostState: SnackbarHostState,
    private val baseUrl: MutableState<String?>,
    private val apiToken: MutableState<String?>,
    private val isLoading: MutableState<Boolean>,
    private val session: SharedPreferences,
    private val userId: MutableState<Int?>,
    private val apiSessionName: MutableState<String>,
    private val profileText: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>
) : (CategoryItem) -> Unit {
    override fun invoke(category: CategoryItem) {
        // The category goes last, after the holders, matching openCategory's parameter order. The
        // neighbouring String holders would silently accept each other's values if swapped.
        openCategory(
            selectedCategory, selectedTab, categoryMoviesCache, categoryMoviesPage, categoryMoviesState, scope,
            mobileCategoryMovieListStates, tvCategoryMovieListStates, snackbarHostState, baseUrl,
            apiToken, isLoading, session, userId, apiSessionName,
            profileText, email, password, category
        )
    }
}
