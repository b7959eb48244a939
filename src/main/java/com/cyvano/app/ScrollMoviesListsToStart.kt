/*
 * Scrolls the mobile and TV movie lists back to their first item, one after the other.
 */
package com.cyvano.app

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollMoviesListsToStart(
    mobileMoviesListState: LazyListState,
    tvMoviesListState: LazyListState
) {
    mobileMoviesListState.scrollToItem(0)
    tvMoviesListState.scrollToItem(0)
}
