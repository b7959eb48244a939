package com.cyvano.app

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The genres; the chosen one's movies below them, a page at a time.
 */
@Composable
internal fun CategoriesScreen(
    categoryState: MutableState<CategoryState>,
    selectedCategory: MutableState<CategoryItem?>,
    categoryMoviesState: MutableState<ContentState>,
    categoryMoviesPage: MutableState<Int>,
    mobileCategoryMovieListStates: MutableMap<Int, LazyListState>,
    tvCategoryMovieListStates: MutableMap<Int, LazyListState>,
    isTv: Boolean,
    refreshCategories: () -> Unit,
    openCategory: (CategoryItem) -> Unit,
    onOpenMovie: (ContentItem) -> Unit
) {
    LaunchedEffect(Unit) { refreshCategories() }
    Column {
        Row(
            Modifier.horizontalScroll(rememberScrollState()).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            categoryState.value.items.forEach { category ->
                FilterChip(
                    selected = selectedCategory.value?.id == category.id,
                    onClick = { openCategory(category) },
                    label = { Text(category.name) }
                )
            }
        }
        val category = selectedCategory.value
        if (category == null) {
            Text("Bir kategori seçin", Modifier.padding(12.dp), Color.White)
            return@Column
        }
        PageControls(
            categoryMoviesPage.value, categoryMoviesState.value.lastPage,
            onPrevious = {
                categoryMoviesPage.value -= 1
                openCategory(category)
            },
            onNext = {
                categoryMoviesPage.value += 1
                openCategory(category)
            }
        )
        val listStates = if (isTv) tvCategoryMovieListStates else mobileCategoryMovieListStates
        MovieList(categoryMoviesState.value.items, listStates.getOrPut(category.id) { LazyListState() }, isTv, onOpenMovie)
    }
}
