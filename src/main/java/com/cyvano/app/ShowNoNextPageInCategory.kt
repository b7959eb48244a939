/*
 * Shows a fixed snackbar text, the same one used by showNoNextPageInMovies.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

internal suspend fun showNoNextPageInCategory(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Sonraki sayfa yok")
}
