/*
 * Shows page controls above the movie list, stepping the shared page number and reloading after
 * each step.
 */
package com.cyvano.app

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

/**
 * One page of the movies with previous and next page.
 */
@Composable
internal fun MoviesScreen(
    moviesState: MutableState<ContentState>,
    moviesPage: MutableState<Int>,
    mobileMoviesListState: LazyListState,
    tvMoviesListState: LazyListState,
    isTv: Boolean,
    refreshMovies: () -> Unit,
    onOpenMovie: (ContentItem) -> Unit
) {
    // Runs once each time the screen enters composition and loads only when no items are held, so
    // coming back keeps the page already shown.
    LaunchedEffect(Unit) { if (moviesState.value.items.isEmpty()) refreshMovies() }
    Column {
        PageControls(
            moviesPage.value, moviesState.value.lastPage,
            onPrevious = {
                moviesPage.value -= 1
                refreshMovies()
            },
            onNext = {
                moviesPage.value += 1
                refreshMovies()
            }
        )
        // isTv picks both the layout and the scroll state that goes with it.
        MovieList(moviesState.value.items, if (isTv) tvMoviesListState else mobileMoviesListState, isTv, onOpenMovie)
    }
}
