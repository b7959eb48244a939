package com.cyvano.app

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    @get:Rule
    val app = AppTestRule(userLoggedIn = true)

    /**
     * Waits for the home list before tapping, then for the description that only the detail screen
     * shows.
     */
    private fun openKirmiziLiman() = app.launch().compose.apply {
        waitUntilText("Kırmızı Liman")
        onNodeWithText("Kırmızı Liman").performClick()
        waitUntilText("Bir liman kentinde kaçakçılar.")
    }

    @Test
    fun openingAMovieShowsItsDetailAndBackReturns() {
        val compose = openKirmiziLiman()
        compose.onNodeWithText("IMDb 6.8").assertExists()
        compose.onNodeWithText("Geri").performClick()
        compose.onNodeWithText("Öne çıkanlar").assertExists()
    }

    @Test
    fun theWatchlistToggleAddsThenRemoves() {
        val compose = openKirmiziLiman()
        compose.waitUntilText("Listeme ekle")
        compose.onNodeWithText("Listeme ekle").performClick()
        compose.waitUntilText("Listeye eklendi")
        compose.waitUntilText("Listemden çıkar")
        // The stub keeps watchlists by user id, here user 7 with movie 102.
        assertEquals(listOf(102), app.stub.watchlists[7])

        compose.onNodeWithText("Listemden çıkar").performClick()
        compose.waitUntilText("Listeden kaldırıldı")
        compose.waitUntilText("Listeme ekle")
        assertEquals(emptyList<Int>(), app.stub.watchlists[7])
    }

    @Test
    fun aRatingReachesTheServer() {
        val compose = openKirmiziLiman()
        compose.onNodeWithText("4").performClick()
        compose.waitUntilText("Puan gönderildi")
        // Ratings are keyed by the (user, movie) pair.
        assertEquals(4, app.stub.ratings[7 to 102])
    }

    @Test
    fun aLinkOpensTheMovie() {
        // The link alone opens the detail of movie 103, with no tap.
        app.launch(Intent(Intent.ACTION_VIEW, Uri.parse("cyvano://movie/103")))
        app.compose.waitUntilText("Eski bir evde bir aile.")
        app.compose.onNodeWithText("Sessiz Ev").assertExists()
    }
}
