/*
 * Fetches page one of each given category and pairs it with that category's cache key, silently
 * dropping any category whose request or conversion throws.
 */
package com.cyvano.app

import androidx.compose.runtime.MutableState

internal suspend fun loadUncachedCategoryPages(
    uncachedCategories: List<CategoryItem>,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>
): List<Pair<String, ContentState>> {
    // Results keep the input order, so a failure leaves a gap rather than an error.
    return uncachedCategories.mapNotNull { category ->
        runCatching {
            val response = cyvanoAppClient(baseUrl, apiToken).moviesByGenre(category.id, 1)
            categoryCacheKey(category.id, 1) to response.toMoviesContentState()
        }.getOrNull()
    }
}
