/*
 * Shows a fixed snackbar text and suspends until the snackbar is dismissed.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

internal suspend fun showEmailAndPasswordRequired(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("E-posta ve şifre gerekli")
}
