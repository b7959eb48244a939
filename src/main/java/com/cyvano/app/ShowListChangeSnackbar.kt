/*
 * Shows one of two list-change snackbars and suspends until it closes: the first message when
 * isAlreadyInList is true, the second otherwise.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

suspend fun showListChangeSnackbar(
    snackbarHostState: SnackbarHostState,
    isAlreadyInList: Boolean
) {
    snackbarHostState.showSnackbar(
        message = if (isAlreadyInList) {
            "Listeden kaldırıldı"
        } else {
            "Listeye eklendi"
        }
    )
}
