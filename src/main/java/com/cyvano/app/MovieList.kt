/*
 * Renders content items as a lazy list of clickable cards, either horizontal with tall posters or
 * vertical with small posters beside the text. MovieList builds one item block and hands it to
 * either LazyRow or LazyColumn, and MovieCard draws each card in the matching shape, passing
 * clicks on to onOpenMovie with that card's item.
 */
package com.cyvano.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Movie cards in a row (TV) or a column (phone); a card opens its movie.
 */
@Composable
internal fun MovieList(
    items: List<ContentItem>,
    listState: LazyListState,
    horizontal: Boolean,
    onOpenMovie: (ContentItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val keyLookup = ItemKeyLookup({ (it as ContentItem).id }, items)
    val contentTypeLookup = ItemContentTypeLookup(NullContentType, items)
    // Keys join the index and the lookup value, so index 3 with value 42 gives "3:42"; the index
    // prefix keeps keys distinct even when two items give the same value, which lazy lists
    // require.
    val content: LazyListScope.() -> Unit = {
        items(items.size, key = { index -> "$index:${keyLookup(index)}" }, contentType = contentTypeLookup) { index ->
            MovieCard(items[index], horizontal, WatchlistItemClick(onOpenMovie, items[index]))
        }
    }
    // Both layouts share 12dp outer padding; cards sit 12dp apart in the row and 8dp apart in the
    // column.
    val padding = PaddingValues(12.dp)
    if (horizontal) {
        LazyRow(modifier, listState, padding, horizontalArrangement = Arrangement.spacedBy(12.dp), content = content)
    } else {
        LazyColumn(modifier, listState, padding, verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    }
}

@Composable
private fun MovieCard(item: ContentItem, horizontal: Boolean, onClick: () -> Unit) {
    Card(onClick = onClick, colors = CardDefaults.cardColors(containerColor = AppColors.Card, contentColor = Color.White)) {
        if (horizontal) {
            // The 160dp width minus 8dp of padding on each side leaves 144dp, exactly the poster
            // width.
            Column(Modifier.width(160.dp).padding(8.dp)) {
                Poster(item.imageUrl, Modifier.size(144.dp, 208.dp))
                Text(item.title, style = MaterialTheme.typography.titleSmall, maxLines = 2)
            }
        } else {
            Row(Modifier.padding(8.dp)) {
                Poster(item.imageUrl, Modifier.size(64.dp, 92.dp))
                Spacer(Modifier.width(12.dp))
                Column {
                    Text(item.title, style = MaterialTheme.typography.titleMedium)
                    // The subtitle and rating lines appear only when non-blank, so missing data
                    // leaves no empty gaps.
                    if (item.subtitle.isNotBlank()) Text(item.subtitle, color = AppColors.Muted)
                    if (item.imdbRating.isNotBlank()) Text("IMDb ${item.imdbRating}", color = AppColors.Muted)
                }
            }
        }
    }
}
