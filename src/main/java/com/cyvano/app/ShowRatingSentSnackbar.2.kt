package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

/**
 * Suspends until dismissed, and later snackbars wait behind it.
 */
internal suspend fun showRatingSentSnackbar(snackbarHostState: SnackbarHostState) {
        snackbarHostState.showSnackbar("Puan gönderildi")
    }
