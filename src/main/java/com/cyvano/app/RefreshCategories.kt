/*
 * Runs the genre request in a coroutine of scope, fetching on Dispatchers.IO and setting isLoading
 * on the scope's own dispatcher around the call. A failed call shows a snackbar message.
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
 * Loads the genres once (again only with force); the answer goes through RefreshCategoriesHandler
 * to refreshCategoriesResponse with these same holders.
 */
internal fun refreshCategories(
    categoriesLoaded: MutableState<Boolean>,
    categoryState: MutableState<CategoryState>,
    selectedCategory: MutableState<CategoryItem?>,
    categoryMoviesPage: MutableState<Int>,
    categoryMoviesCache: MutableState<Map<String, ContentState>>,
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
    selectedTab: MutableState<AppTab>,
    force: Boolean = false
) {
    // Checked before launching, so each call made before categoriesLoaded is true starts its own
    // request.
    if (categoriesLoaded.value && !force) return
    scope.launch {
        isLoading.value = true
        // The client is built from the current baseUrl and apiToken, and callApiCatching yields
        // the Result that the next steps branch on.
        val response = withContext(Dispatchers.IO) { callApiCatching { cyvanoAppClient(baseUrl, apiToken).genres() } }
        // Cleared before the Result is examined, so it is off after both success and failure.
        isLoading.value = false
        // The handler serves as the success callback and receives the same holders this function
        // was given.
        response.onSuccess(
            RefreshCategoriesHandler(
                categoriesLoaded, categoryState, selectedCategory, categoryMoviesPage, categoryMoviesCache,
                categoryMoviesState, scope, mobileCategoryMovieListStates, tvCategoryMovieListStates,
                snackbarHostState, baseUrl, apiToken, isLoading, session,
                userId, apiSessionName, profileText, email, password, selectedTab
            )
        ).onFailure { showSnackbarMessage(snackbarHostState, "Kategoriler yüklenemedi") }
    }
}
