/*
 * Binds openCategory to eighteen shared values, so a category can be opened by calling the handler
 * with a single CategoryItem, as the (CategoryItem) -> Unit type expected by list callbacks
 * requires. The handler carries the selected category and tab, the per-category movie cache, page
 * and content state, the mobile and TV list-state maps keyed by Int, and the session and login
 * states. It keeps no state of its own: each invoke passes these same references plus the tapped
 * item, so every change lands in the caller's MutableState holders.
 */
package com.cyvano.app

import android.content.SharedPreferences

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

class OpenCategoryHandler(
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

    /**
     * The two list-state maps are plain Map, not MutableState, so the handler keeps the map
     * instances it was built with and does not see a map the caller swaps in later.
     */
    override fun invoke(item: CategoryItem) {
        // Named arguments keep same-typed parameters apart, such as the mobile and TV list-state
        // maps and the String states.
        openCategory(
            selectedCategory = selectedCategory,
            selectedTab = selectedTab,
            categoryMoviesCache = categoryMoviesCache,
            categoryMoviesPage = categoryMoviesPage,
            categoryMoviesState = categoryMoviesState,
            scope = scope,
            mobileCategoryMovieListStates = mobileCategoryMovieListStates,
            tvCategoryMovieListStates = tvCategoryMovieListStates,
            snackbarHostState = snackbarHostState,
            baseUrl = baseUrl,
            apiToken = apiToken,
            isLoading = isLoading,
            session = session,
            userId = userId,
            apiSessionName = apiSessionName,
            profileText = profileText,
            email = email,
            password = password,
            category = item
        )
    }
}
