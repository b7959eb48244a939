/*
 * Bundles the screen's state holders, list-state maps, snackbar host, coroutine scope and session
 * preferences into an object usable wherever a no-argument callback is expected. Each call
 * forwards every captured reference to refreshCategories, so that function works on the same
 * MutableState instances the screen holds.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor stores the holders themselves, not their current values, so refreshCategories
 * receives whatever each one holds at the moment invoke runs.
 */
internal class CategoriesRefresher(
    private val categoriesLoaded: MutableState<Boolean>,
    private val categoryState: MutableState<CategoryState>,
    private val selectedCategory: MutableState<CategoryItem?>,
    private val categoryMoviesPage: MutableState<Int>,
    private val categoryMoviesCache: MutableState<Map<String, ContentState>>,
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
    private val password: MutableState<String>,
    private val selectedTab: MutableState<AppTab>
) : () -> Unit {
    /**
     * Arguments are positional and must follow the order refreshCategories declares; baseUrl,
     * apiSessionName, profileText, email and password are all MutableState<String>, and the two
     * list-state maps share a type, so a swap would still compile.
     */
    override fun invoke() {
        // The trailing Boolean parameter keeps its default value.
        refreshCategories(
            categoriesLoaded, categoryState, selectedCategory, categoryMoviesPage, categoryMoviesCache,
            categoryMoviesState, scope, mobileCategoryMovieListStates, tvCategoryMovieListStates,
            snackbarHostState, baseUrl, apiToken, isLoading, session,
            userId, apiSessionName, profileText, email, password,
            selectedTab
        )
    }
}
