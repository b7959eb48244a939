package com.cyvano.app

/**
 * Key of one category page in categoryMoviesCache.
 */
internal fun categoryCacheKey(categoryId: Int, page: Int): String = "$categoryId:$page"
