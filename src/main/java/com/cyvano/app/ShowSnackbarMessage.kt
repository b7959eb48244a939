/*
 * Shows the caller's text as a snackbar and suspends until it is dismissed.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

internal suspend fun showSnackbarMessage(snackbarHostState: SnackbarHostState, message: String) {
    snackbarHostState.showSnackbar(message)
}
