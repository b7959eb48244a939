package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Lets one screen's states be handed out as a plain () -> Unit click callback. It keeps the state
 * holders rather than their values, so each call sees whatever they hold at that moment.
 */
internal class PlaySelectedMovieAction(
    private val scope: CoroutineScope,
    private val detailState: MutableState<ContentState>,
    private val selectedMovie: MutableState<ContentItem?>,
    private val playerItem: MutableState<ContentItem?>,
    private val session: SharedPreferences,
    private val userId: MutableState<Int>,
    private val playerStartPositionMs: MutableLongState,
    private val miniPlayerState: MutableState<MiniPlayerState?>,
    private val selectedTab: MutableState<AppTab>,
    private val baseUrl: MutableState<String>,
    private val apiToken: MutableState<String>,
    private val snackbarHostState: SnackbarHostState,
    private val isLoading: MutableState<Boolean>,
    private val apiSessionName: MutableState<String>,
    private val profileText: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Arguments are passed by name, so reordering playSelectedMovie's parameters cannot
        // silently swap the two MutableState<ContentItem?> or the several MutableState<String>.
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
