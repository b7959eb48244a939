/*
 * Wraps refreshCategories as a no-argument () -> Unit, so a refresh can be triggered without
 * inputs. Every dependency is bound at construction: the load flag, the category and movie paging
 * state, the per-layout list states, the network settings and the session fields. The MutableState
 * holders are stored rather than their values, so each call works on the live state.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * selectedTab is declared last and also passed last. Five MutableState<String> and two Map<Int,
 * LazyListState> arguments are positional, so the order must match refreshCategories exactly, or
 * values would be swapped with no compile error.
 */
internal class RefreshCategoriesFunction(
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
    override fun invoke() {
        // invoke returns Unit, and any return value from refreshCategories is dropped.
        refreshCategories(categoriesLoaded, categoryState, selectedCategory, categoryMoviesPage, categoryMoviesCache, categoryMoviesState, scope, mobileCategoryMovieListStates, tvCategoryMovieListStates, snackbarHostState, baseUrl, apiToken, isLoading, session, userId, apiSessionName, profileText, email, password, selectedTab)
    }
}
