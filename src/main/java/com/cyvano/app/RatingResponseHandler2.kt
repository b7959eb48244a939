/*
 * Turns a scope, a snackbar host, a MutableIntState page counter, a preferences store and ten
 * MutableState<*> captures into an (ApiResponse) -> Unit callback. Its annotation differs from
 * RatingResponseHandler's only in the recorded method name. The proto and version hash are the
 * same, so both objects fit the same callback type and both feed the same function.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.android.tools.r8.annotations.LambdaMethod
import com.android.tools.r8.annotations.SynthesizedClassV2
import com.cyvano.app.data.remote.ApiResponse
import kotlinx.coroutines.CoroutineScope

/**
 * RatingResponseHandler's twin: the same captures, passed to handleRatingResponse.
 * The two classes are separate and must be edited separately.
 */
@LambdaMethod(
    holder = "Lcom/cyvano/app/MainActivityKt;",
    method = "CyvanoApp\$lambda\$493\$lambda\$492\$lambda\$491\$lambda\$435\$lambda\$434\$lambda\$432",
    proto = "(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/material3/SnackbarHostState;Landroidx/compose/runtime/MutableIntState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroid/content/SharedPreferences;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Lcom/cyvano/app/data/remote/ApiResponse;)Lkotlin/Unit;",
)
/**
 * Each field is read once per invoke and passed straight through. Because nothing is stored
 * between calls, invoking the callback repeatedly with different responses hands
 * handleRatingResponse the same fourteen references every time. The fields are public vals, so
 * callers can read the captures but cannot reassign them after construction.
 */
@SynthesizedClassV2(apiLevel = -2, kind = 19, versionHash = "4b55be2c9864cfa0f3e2262a2208567ab6bc862a59e7853c580a1f24fbae9ba1")
class RatingResponseHandler2(
    val scope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val watchedHistoryPage: MutableIntState,
    val userId: MutableState<*>,
    val watchedHistoryState: MutableState<*>,
    val baseUrl: MutableState<*>,
    val apiToken: MutableState<*>,
    val isLoading: MutableState<*>,
    val preferences: SharedPreferences,
    val apiSessionName: MutableState<*>,
    val profileText: MutableState<*>,
    val email: MutableState<*>,
    val password: MutableState<*>,
    val selectedTab: MutableState<*>,
) : Function1<ApiResponse, Unit> {
    /**
     * Only watchedHistoryPage has a distinct type, so only its position is type-checked. A swap among
     * the MutableState<*> arguments still compiles.
     */
    override fun invoke(response: ApiResponse) = handleRatingResponse(
        scope,
        snackbarHostState,
        watchedHistoryPage,
        userId,
        watchedHistoryState,
        baseUrl,
        apiToken,
        isLoading,
        preferences,
        apiSessionName,
        profileText,
        email,
        password,
        selectedTab,
        response,
    )
}
