/*
 * Starts playback of the movie on the Detail screen by setting the player item, start position and
 * tab, then reports the view to the server in the background. The start position is read before
 * the mini player state is cleared. The view request's result is used only to log out when the
 * session has ended.
 */
package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Plays the movie on the Detail screen: where the mini player left it, else where the server says
 * the user stopped. A movie with no video link only shows a message. The view is counted on the
 * server.
 */
internal fun playSelectedMovie(
    scope: CoroutineScope,
    detailState: MutableState<ContentState>,
    selectedMovie: MutableState<ContentItem?>,
    playerItem: MutableState<ContentItem?>,
    session: SharedPreferences,
    userId: MutableState<Int?>,
    playerStartPositionMs: MutableLongState,
    miniPlayerState: MutableState<MiniPlayerState?>,
    selectedTab: MutableState<AppTab>,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    isLoading: MutableState<Boolean>,
    apiSessionName: MutableState<String>,
    profileText: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>
) {
    // Prefers the loaded detail item over the list item in selectedMovie; with neither, nothing
    // happens.
    val item = detailState.value.items.firstOrNull() ?: selectedMovie.value ?: return
    if (item.videoUrl.isBlank()) {
        scope.launch { showVideoLinkError(snackbarHostState) }
        return
    }
    // The mini player position is used only for the same movie id, for example 125000 ms.
    // Otherwise position_seconds 90 gives 90000 ms, and a missing field gives optLong's 0.
    val resumed = miniPlayerState.value?.takeIf { it.item.id == item.id }
    playerStartPositionMs.longValue = resumed?.positionMs ?: (item.raw.optLong("position_seconds") * 1000)
    // This must come after the position above has been read from it.
    miniPlayerState.value = null
    playerItem.value = item
    selectedTab.value = AppTab.Player
    // A movie without an id still plays, but no view is counted.
    val movieId = item.id ?: return
    scope.launch {
        val response = withContext(Dispatchers.IO) {
            callApiCatching { cyvanoAppClient(baseUrl, apiToken).addMovieView(movieId, userId.value) }
        }
        logoutIfSessionEnded(response, scope, snackbarHostState, userId, apiSessionName, baseUrl, apiToken, session, profileText, email, password, selectedTab)
    }
}
