/*
 * Runs a movie search, converts the results and sorts them for the query, and returns any thrown
 * exception as a failed Result.
 */
package com.cyvano.app

import androidx.compose.runtime.MutableState

internal suspend fun searchMoviesCatching(
    query: String,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>
): Result<ContentState> =
    runCatching {
        cyvanoAppClient(baseUrl, apiToken)
            .search(query)
            .toMoviesContentState()
            .sortedForSearch(query)
    }
