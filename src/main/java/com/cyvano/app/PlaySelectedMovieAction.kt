/*
 * Turns starting playback of the selected movie into a no-argument callback. The constructor
 * captures the detail and selected-movie state, player item, start position, mini player state,
 * tab, connection and session values and login fields. Invoke hands them all to playSelectedMovie
 * by name, so it works on whatever those holders contain at the moment of the call.
 */
package com.cyvano.app

import android.content.SharedPreferences

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

class PlaySelectedMovieAction(
    private val scope: CoroutineScope,
    private val detailState: MutableState<ContentState>,
    private val selectedMovie: MutableState<ContentItem?>,
    private val playerItem: MutableState<ContentItem?>,
    private val session: SharedPreferences,
    private val userId: MutableState<Int?>,
    private val playerStartPositionMs: MutableLongState,
    private val miniPlayerState: MutableState<MiniPlayerState?>,
    private val selectedTab: MutableState<AppTab>,
    private val baseUrl: MutableState<String>,
    private val apiToken: MutableState<String?>,
    private val snackbarHostState: SnackbarHostState,
    private val isLoading: MutableState<Boolean>,
    private val apiSessionName: MutableState<String>,
    private val profileText: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        playSelectedMovie(
            scope = scope,
            detailState = detailState,
            selectedMovie = selectedMovie,
            playerItem = playerItem,
            session = session,
            userId = userId,
            playerStartPositionMs = playerStartPositionMs,
            miniPlayerState = miniPlayerState,
            selectedTab = selectedTab,
            baseUrl = baseUrl,
            apiToken = apiToken,
            snackbarHostState = snackbarHostState,
            isLoading = isLoading,
            apiSessionName = apiSessionName,
            profileText = profileText,
            email = email,
            password = password,
        )
    }
}
