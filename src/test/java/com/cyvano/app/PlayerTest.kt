package com.cyvano.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val app = AppTestRule(userLoggedIn = true)

    /**
     * Play is clicked only after the loading message is gone, so the click acts on the loaded
     * movie.
     */
    private fun play(movieId: Int) = app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("cyvano://movie/$movieId"))).compose.apply {
        waitUntilText("Oynat")
        waitUntil(10_000) { onAllNodesWithText("Film yükleniyor").fetchSemanticsNodes().isEmpty() }
        onNodeWithText("Oynat").performClick()
    }

    @Test
    fun playOpensThePlayerAndCountsTheView() {
        val compose = play(102)
        compose.waitUntilText("Duraklat")
        compose.onNodeWithText("Tam ekran").assertExists()
        // The stub's views map counts movie_view_add calls per movie id, so 1 means exactly one
        // view was sent.
        compose.waitUntil(10_000) { app.stub.views[102] == 1 }
    }

    @Test
    fun aMovieWithoutALinkOnlyShowsAMessage() {
        val compose = play(108)
        // The test expects seeded movie 108 to have no video link, so only a message appears and
        // no player controls.
        compose.waitUntilText("Video linki yüklenmedi")
        compose.onNodeWithText("Duraklat").assertDoesNotExist()
    }

    @Test
    fun leavingThePlayerReportsAPauseAndKeepsAMiniPlayer() {
        val compose = play(102)
        compose.waitUntilText("Duraklat")
        compose.onNodeWithText("Kapat").performClick()
        compose.waitUntilText("Devam et")
        // The stub stores every movie_watch_progress body as sent, and this waits for a pause
        // event for movie 102.
        compose.waitUntil(10_000) { app.stub.progress.any { it.getInt("movie_id") == 102 && it.getString("event") == "pause" } }

        // "Devam et" (Continue) reopens the full player from the mini player.
        compose.onNodeWithText("Devam et").performClick()
        compose.waitUntilText("Duraklat")
    }
}
