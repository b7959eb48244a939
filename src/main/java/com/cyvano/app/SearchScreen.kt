/*
 * Lays out a one-line search field and a button above a MovieList of searchState's items. Typing
 * only updates searchText. A request starts only through runSearch, which both the keyboard's
 * Search action and the button call, and its results arrive when searchState changes and the list
 * redraws.
 */
package com.cyvano.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

/**
 * A search field and its results, best matches first.
 */
@Composable
internal fun SearchScreen(
    searchText: MutableState<String>,
    searchState: MutableState<ContentState>,
    isTv: Boolean,
    runSearch: () -> Unit,
    onOpenMovie: (ContentItem) -> Unit
) {
    Column {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The field is controlled: it shows searchText.value and writes every edit straight
            // back, so runSearch always reads what is on screen.
            OutlinedTextField(
                value = searchText.value,
                onValueChange = { searchText.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Film ara") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { runSearch() })
            )
            Spacer(Modifier.width(8.dp))
            Button(onClick = runSearch) { Text("Bul") }
        }
        // rememberLazyListState keeps the scroll position across recompositions of this screen.
        MovieList(searchState.value.items, rememberLazyListState(), isTv, onOpenMovie)
    }
}
