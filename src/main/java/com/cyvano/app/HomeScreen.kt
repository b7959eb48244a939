package com.cyvano.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The catalogue's home list. Its leave action, which the host runs when the user leaves Home,
 * brings the list back to its start.
 */
@Composable
internal fun HomeScreen(
    homeState: MutableState<ContentState>,
    homeListState: LazyListState,
    isTv: Boolean,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    onHomeLeaveActionChange: ((() -> Unit)?) -> Unit,
    onOpenMovie: (ContentItem) -> Unit
) {
    LaunchedEffect(Unit) {
        if (homeState.value.items.isNotEmpty()) return@LaunchedEffect
        withContext(Dispatchers.IO) { callApiCatching { cyvanoAppClient(baseUrl, apiToken).home() }.mapCatching { it.toMoviesContentState() } }
            .onSuccess { homeState.value = it }
            .onFailure { showSnackbarMessage(snackbarHostState, "Ana sayfa yüklenemedi") }
    }
    DisposableEffect(Unit) {
        onHomeLeaveActionChange { homeListState.requestScrollToItem(0) }
        HomeLeaveClearEffect(onHomeLeaveActionChange)
    }
    Column {
        Text("Öne çıkanlar", Modifier.padding(12.dp), Color.White, style = MaterialTheme.typography.titleLarge)
        MovieList(homeState.value.items, homeListState, isTv, onOpenMovie)
    }
}
