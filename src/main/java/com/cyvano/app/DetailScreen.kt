package com.cyvano.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * One movie: poster, texts, Back, Play, and for a logged-in user the watchlist toggle and a rating.
 */
@Composable
internal fun DetailScreen(
    detailState: MutableState<ContentState>,
    selectedMovie: MutableState<ContentItem?>,
    userId: MutableState<Int?>,
    watchlistState: MutableState<ContentState>,
    onBack: () -> Unit,
    onPlay: () -> Unit,
    onLoggedIn: () -> Unit,
    onToggleWatchlist: (movieId: Int, isAlreadyInList: Boolean) -> Unit,
    onRate: (movieId: Int, rating: Int) -> Unit
) {
    val movie = detailState.value.items.firstOrNull() ?: selectedMovie.value ?: return
    LaunchedEffect(userId.value) { if (userId.value != null) onLoggedIn() }
    Column(Modifier.verticalScroll(rememberScrollState()).padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onBack) { Text("Geri") }
            Button(onClick = onPlay) { Text("Oynat") }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Poster(movie.imageUrl, Modifier.size(120.dp, 180.dp))
            Column {
                Text(movie.title, color = Color.White, style = MaterialTheme.typography.headlineSmall)
                Text(movie.subtitle, color = AppColors.Muted)
                if (movie.imdbRating.isNotBlank()) Text("IMDb ${movie.imdbRating}", color = AppColors.Muted)
            }
        }
        Text(movie.description, color = Color.White)
        val movieId = movie.id
        if (userId.value != null && movieId != null) {
            val isAlreadyInList = watchlistState.value.items.any { it.id == movieId }
            Button(onClick = { onToggleWatchlist(movieId, isAlreadyInList) }) {
                Text(if (isAlreadyInList) "Listemden çıkar" else "Listeme ekle")
            }
            Text("Puan ver", color = Color.White)
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                (1..5).forEach { rating -> OutlinedButton(onClick = { onRate(movieId, rating) }) { Text("$rating") } }
            }
        }
    }
}
