/*
 * Holds one page of content with paging counts, defaulting to page 1 of 20 items.
 */
package com.cyvano.app

data class ContentState(
    val items: List<ContentItem> = emptyList(),
    val raw: String = "",
    val total: Int = 0,
    val currentPage: Int = 1,
    val perPage: Int = 20,
    val lastPage: Int = 0
)
