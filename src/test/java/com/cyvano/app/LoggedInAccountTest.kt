/*
 * Covers a user who starts logged in through the stub. It checks that the session outlasts an
 * activity recreation, that logout and a rejected token both clear the stored session, the watch
 * history, and opening a movie from the watchlist. Data the stub serves is set before launch() so
 * the first loads see it.
 */
package com.cyvano.app

import android.content.Context
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggedInAccountTest {
    @get:Rule
    val app = AppTestRule(userLoggedIn = true)

    private val session get() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE)

    private fun openAccount(restart: Boolean = false) = app.launch().compose.apply {
        // recreate() restarts the activity, so the profile must come back from the saved session.
        if (restart) app.scenario.recreate()
        onNodeWithText("Hesap").performClick()
        waitUntilText("Deniz Yılmaz\n$USER_EMAIL")
    }

    @Test
    fun theSavedSessionSurvivesARestartAndLogoutClearsIt() {
        val compose = openAccount(restart = true)
        compose.onNodeWithText("Çıkış yap").performClick()
        compose.waitUntilText("Giriş yap")
        assertFalse(session.contains("user_id"))
        assertFalse(session.contains("api_token"))
    }

    @Test
    fun aRejectedSessionLogsOut() {
        // commit() writes at once, so the app reads this token, which the stub refuses, on launch.
        session.edit().putString("api_token", "unknown-token").commit()
        val compose = app.launch().compose
        compose.onNodeWithText("Hesap").performClick()
        compose.waitUntilText("Oturum sona erdi, yeniden giriş yapın")
        compose.onNodeWithText("Giriş yap").assertExists()
        assertFalse(session.contains("user_id"))
    }

    @Test
    fun theHistoryListsWhatTheServerHolds() {
        // This single progress entry means the history should hold movie 103 and nothing else.
        app.stub.progress += JSONObject().put("user_id", 7).put("movie_id", 103).put("position_seconds", 30).put("event", "pause")
        val compose = openAccount()
        compose.waitUntilText("Sessiz Ev")
        compose.onNodeWithText("Kırmızı Liman").assertDoesNotExist()
    }

    @Test
    fun aWatchlistRowOpensTheMovie() {
        app.stub.watchlists[7] = mutableListOf(104)
        val compose = openAccount()
        compose.onNodeWithText("Listem").performClick()
        compose.waitUntilText("Çılgın Düğün")
        compose.onNodeWithText("Çılgın Düğün").performClick()
        compose.waitUntilText("Her şeyin ters gittiği bir düğün.")
        // Opening the movie from the list leaves the watchlist unchanged.
        assertTrue(app.stub.watchlists[7] == listOf(104))
    }
}
