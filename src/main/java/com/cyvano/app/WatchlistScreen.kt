/*
 * Shows a title, a muted empty-list note when watchlistState holds no items, and the items in a
 * MovieList whose scroll position is remembered across recompositions.
 */
package com.cyvano.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The user's watchlist; a row opens its movie.
 */
@Composable
internal fun WatchlistScreen(watchlistState: MutableState<ContentState>, isTv: Boolean, onOpenMovie: (ContentItem) -> Unit) {
    Column {
        Text("Listem", Modifier.padding(12.dp), Color.White, style = MaterialTheme.typography.titleLarge)
        // The note is added above the list, and MovieList is still called with the empty items.
        if (watchlistState.value.items.isEmpty()) Text("Listen boş", Modifier.padding(12.dp), AppColors.Muted)
        MovieList(watchlistState.value.items, rememberLazyListState(), isTv, onOpenMovie)
    }
}
