/*
 * Suspends while a snackbar shows a fixed message about a video link that failed to load.
 */
package com.cyvano.app

import androidx.compose.material3.SnackbarHostState

internal suspend fun showVideoLinkError(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Video linki yüklenmedi")
}
