/*
 * Reports a watchlist toggle to the user as a short snackbar message.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

internal suspend fun showWatchlistToggleSnackbar(snackbarHostState: SnackbarHostState, isAlreadyInList: Boolean) {
        // The removed message is shown when isAlreadyInList is true, otherwise the added message.
        snackbarHostState.showSnackbar(
            if (isAlreadyInList) "Listeden kaldırıldı" else "Listeye eklendi"
        )
    }
