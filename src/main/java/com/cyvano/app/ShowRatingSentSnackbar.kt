/*
 * Shows a fixed Turkish snackbar confirming that a rating was sent.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

internal suspend fun showRatingSentSnackbar(
    snackbarHostState: SnackbarHostState
) {
    snackbarHostState.showSnackbar(
        message = "Puan gönderildi"
    )
}
