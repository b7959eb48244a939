/*
 * Shows a fixed snackbar text, the same one used by showNoNextPageInCategory.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

internal suspend fun showNoNextPageInMovies(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Sonraki sayfa yok")
}
