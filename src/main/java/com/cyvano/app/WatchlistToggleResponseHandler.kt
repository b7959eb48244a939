/*
 * Acts as the callback for a watchlist add or remove request. The constructor keeps a coroutine
 * scope, the snackbar host, the session preferences, ten shared Compose states and the
 * isAlreadyInList flag. invoke forwards all of them, followed by the ApiResponse, to
 * handleWatchlistToggleResponse. The states are held by reference, so whatever the callee writes
 * into them reaches every screen that shares those objects. Nothing is kept between calls, so one
 * instance can handle any number of responses. All decisions about the list, the session and the
 * messages are made in handleWatchlistToggleResponse.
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
 * The proto lists the captured values in constructor order, with the response last. Keep the two
 * in step whenever a capture is added or removed.
 */
@LambdaMethod(
    holder = "Lcom/cyvano/app/MainActivityKt;",
    method = "CyvanoApp\$lambda\$493\$lambda\$492\$lambda\$491\$lambda\$318\$lambda\$274\$lambda\$273\$lambda\$271",
    proto = "(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/material3/SnackbarHostState;Landroid/content/SharedPreferences;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;ZLcom/cyvano/app/data/remote/ApiResponse;)Lkotlin/Unit;",
)
/**
 * As a Function1<ApiResponse, Unit>, an instance can be passed wherever an (ApiResponse) -> Unit
 * is expected and called like a function.
 */
@SynthesizedClassV2(apiLevel = -2, kind = 19, versionHash = "4b55be2c9864cfa0f3e2262a2208567ab6bc862a59e7853c580a1f24fbae9ba1")
class WatchlistToggleResponseHandler(
    val scope: CoroutineScope,
    val userId: MutableState<*>,
    val watchlistState: MutableState<*>,
    val baseUrl: MutableState<*>,
    val apiToken: MutableState<*>,
    val isLoading: MutableState<*>,
    val snackbarHostState: SnackbarHostState,
    val preferences: SharedPreferences,
    val apiSessionName: MutableState<*>,
    val profileText: MutableState<*>,
    val email: MutableState<*>,
    val password: MutableState<*>,
    val selectedTab: MutableState<*>,
    val isAlreadyInList: Boolean,
) : Function1<ApiResponse, Unit> {
    /**
     * All state fields share the type MutableState<*>, so swapping two arguments still compiles
     * but hands a state to the wrong parameter. isAlreadyInList is fixed when built and stays the same
     * for every response.
     */
    override fun invoke(response: ApiResponse) = handleWatchlistToggleResponse(
        scope,
        userId,
        watchlistState,
        baseUrl,
        apiToken,
        isLoading,
        snackbarHostState,
        preferences,
        apiSessionName,
        profileText,
        email,
        password,
        selectedTab,
        isAlreadyInList,
        response,
    )
}
