/*
 * Shows one fixed snackbar message and suspends the caller until it is dismissed.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

suspend fun showPointsSentSnackbar(
    snackbarHostState: SnackbarHostState
) {
    snackbarHostState.showSnackbar("Puan gönderildi")
}
