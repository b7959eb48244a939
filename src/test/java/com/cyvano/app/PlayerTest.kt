package com.cyvano.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val app = AppTestRule(userLoggedIn = true)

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
        compose.waitUntil(10_000) { app.stub.views[102] == 1 }
    }

    @Test
    fun aMovieWithoutALinkOnlyShowsAMessage() {
        val compose = play(108)
        compose.waitUntilText("Video linki yüklenmedi")
        compose.onNodeWithText("Duraklat").assertDoesNotExist()
    }

    @Test
    fun leavingThePlayerReportsAPauseAndKeepsAMiniPlayer() {
        val compose = play(102)
        compose.waitUntilText("Duraklat")
        compose.onNodeWithText("Kapat").performClick()
        compose.waitUntilText("Devam et")
        compose.waitUntil(10_000) { app.stub.progress.any { it.getInt("movie_id") == 102 && it.getString("event") == "pause" } }

        compose.onNodeWithText("Devam et").performClick()
        compose.waitUntilText("Duraklat")
    }

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun dPadRightSeeksForward() {
        val compose = play(102)
        compose.waitUntilText("00:00")
        compose.onNodeWithTag("player").requestFocus().performKeyInput { pressKey(Key.DirectionRight) }
        compose.waitUntilText("00:10")
        compose.onNodeWithTag("player").performKeyInput { pressKey(Key.DirectionLeft) }
        compose.waitUntilText("00:00")
    }
}
