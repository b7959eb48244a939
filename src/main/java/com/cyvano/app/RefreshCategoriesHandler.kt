/*
 * Holds the twenty values a category refresh needs and exposes them as an (ApiResponse) -> Unit
 * callback. These are fifteen MutableState<*> values (category, movie page, cache, and
 * session-related states), a coroutine scope, two Map<*, *> list-state maps, a snackbar host and a
 * SharedPreferences store. Invoking it passes all twenty, then the response, to
 * refreshCategoriesResponse in constructor order. Everything is held by reference, so the handler
 * shares these states and maps with whatever created it.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.android.tools.r8.annotations.LambdaMethod
import com.android.tools.r8.annotations.SynthesizedClassV2
import com.cyvano.app.data.remote.ApiResponse
import kotlinx.coroutines.CoroutineScope

/**
 * The proto's parameter list runs as follows: six MutableState, then CoroutineScope, two
 * java.util.Map, SnackbarHostState, three MutableState, SharedPreferences, six more MutableState,
 * and finally ApiResponse. The constructor follows exactly this order.
 */
@LambdaMethod(
    holder = "Lcom/cyvano/app/MainActivityKt;",
    method = "CyvanoApp\$refreshCategories\$lambda\$171",
    proto = "(Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lkotlinx/coroutines/CoroutineScope;Ljava/util/Map;Ljava/util/Map;Landroidx/compose/material3/SnackbarHostState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroid/content/SharedPreferences;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/cyvano/app/data/remote/ApiResponse;)Lkotlin/Unit;",
)
/**
 * Unlike the rating handlers, the page counter categoryMoviesPage here is a plain MutableState<*>
 * rather than a MutableIntState. Only scope, the two maps, snackbarHostState and preferences have
 * distinct types. Because the maps are typed Map<*, *>, nothing in this class constrains their
 * keys or values.
 */
@SynthesizedClassV2(apiLevel = -2, kind = 19, versionHash = "4b55be2c9864cfa0f3e2262a2208567ab6bc862a59e7853c580a1f24fbae9ba1")
class RefreshCategoriesHandler(
    val categoriesLoaded: MutableState<*>,
    val categoryState: MutableState<*>,
    val selectedCategory: MutableState<*>,
    val categoryMoviesPage: MutableState<*>,
    val categoryMoviesCache: MutableState<*>,
    val categoryMoviesState: MutableState<*>,
    val scope: CoroutineScope,
    val mobileCategoryMovieListStates: Map<*, *>,
    val tvCategoryMovieListStates: Map<*, *>,
    val snackbarHostState: SnackbarHostState,
    val baseUrl: MutableState<*>,
    val apiToken: MutableState<*>,
    val isLoading: MutableState<*>,
    val preferences: SharedPreferences,
    val userId: MutableState<*>,
    val apiSessionName: MutableState<*>,
    val profileText: MutableState<*>,
    val email: MutableState<*>,
    val password: MutableState<*>,
    val selectedTab: MutableState<*>,
) : Function1<ApiResponse, Unit> {
    // The same two list-state maps are passed on every call. Most arguments share one type,
    // so a reorder compiles silently. Check it against the proto.
    override fun invoke(response: ApiResponse) = refreshCategoriesResponse(
        categoriesLoaded,
        categoryState,
        selectedCategory,
        categoryMoviesPage,
        categoryMoviesCache,
        categoryMoviesState,
        scope,
        mobileCategoryMovieListStates,
        tvCategoryMovieListStates,
        snackbarHostState,
        baseUrl,
        apiToken,
        isLoading,
        preferences,
        userId,
        apiSessionName,
        profileText,
        email,
        password,
        selectedTab,
        response,
    )
}
