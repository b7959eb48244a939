/*
 * Loads one page of a category's movies into shared Compose state, either from an in-memory cache
 * keyed by category and page or from the server on the IO dispatcher. The caller sets
 * categoryMoviesPage before calling. The function checks that page against the last page of the
 * state now shown, updates the selection and tab, then fills categoryMoviesState and the cache and
 * scrolls that category's lists to the top. A response that ends the session logs out and stops
 * without touching the state.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Selects the category and shows page categoryMoviesPage of its movies (page 1 for a category that
 * was not selected), from the cache or from the server, with its lists back at the top. A page past
 * the category's known last one is not asked for: the page goes back and a message says so.
 */
internal fun openCategory(
    selectedCategory: MutableState<CategoryItem?>,
    selectedTab: MutableState<AppTab>,
    categoryMoviesCache: MutableState<Map<String, ContentState>>,
    categoryMoviesPage: MutableState<Int>,
    categoryMoviesState: MutableState<ContentState>,
    scope: CoroutineScope,
    mobileCategoryMovieListStates: Map<Int, LazyListState>,
    tvCategoryMovieListStates: Map<Int, LazyListState>,
    snackbarHostState: SnackbarHostState,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    session: SharedPreferences,
    userId: MutableState<Int?>,
    apiSessionName: MutableState<String>,
    profileText: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    category: CategoryItem
) {
    val sameCategory = selectedCategory.value?.id == category.id
    if (!sameCategory) categoryMoviesPage.value = 1
    val page = categoryMoviesPage.value
    val lastPage = categoryMoviesState.value.lastPage
    // lastPage in 1 until page blocks only when the last page is known (at least 1) and below the
    // page asked for. For example, page 4 with lastPage 3 resets the page to 3. A lastPage of 0
    // never blocks.
    if (sameCategory && page > 1 && lastPage in 1 until page) {
        categoryMoviesPage.value = lastPage
        scope.launch { showNoNextPageInCategory(snackbarHostState) }
        return
    }
    selectedCategory.value = category
    selectedTab.value = AppTab.Categories
    val key = categoryCacheKey(category.id, page)
    scope.launch {
        // A cache hit skips the loading flag and the network. Wrapping it in Result lets both
        // paths share the onSuccess and onFailure handling below.
        val cached = categoryMoviesCache.value[key]
        val state = if (cached != null) {
            Result.success(cached)
        } else {
            isLoading.value = true
            val response = withContext(Dispatchers.IO) {
                callApiCatching { cyvanoAppClient(baseUrl, apiToken).moviesByGenre(category.id, page) }
            }
            isLoading.value = false
            if (logoutIfSessionEnded(response, scope, snackbarHostState, userId, apiSessionName, baseUrl, apiToken, session, profileText, email, password, selectedTab)) return@launch
            response.mapCatching { it.toMoviesContentState() }
        }
        state.onSuccess {
            categoryMoviesState.value = it
            // The map is replaced rather than mutated, so observers of the MutableState see the
            // change; a cached entry is simply written back.
            categoryMoviesCache.value = categoryMoviesCache.value + (key to it)
            mobileCategoryMovieListStates[category.id]?.scrollToItem(0)
            tvCategoryMovieListStates[category.id]?.scrollToItem(0)
        }.onFailure { showSnackbarMessage(snackbarHostState, "Kategori filmleri yüklenemedi") }
    }
}
