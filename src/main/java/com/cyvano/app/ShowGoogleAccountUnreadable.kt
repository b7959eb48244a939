/*
 * Shows one fixed snackbar message and suspends until it is dismissed.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

internal suspend fun showGoogleAccountUnreadable(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Google hesabı okunamadı")
}
