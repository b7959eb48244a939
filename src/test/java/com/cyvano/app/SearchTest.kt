/*
 * Searches from the search tab ("Ara") against the stub backend. It checks the order of the
 * results on screen and the message shown for a blank query.
 */
package com.cyvano.app

import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aQueryShowsItsBestMatchesFirst() {
        val compose = app.launch().compose
        compose.onNodeWithText("Ara").performClick()
        compose.onNodeWithText("Film ara").performTextInput("tren")
        compose.onNodeWithText("Bul").performClick()
        compose.waitUntilText("Kuzey Işıkları")

        // Comparing the top edges checks the order on screen, not just that the titles are
        // present.
        val tops = listOf("Tren Soygunu", "Gece Yarısı Treni", "Kuzey Işıkları")
            .map { compose.onNodeWithText(it).getBoundsInRoot().top }
        assertTrue("$tops", tops[0] < tops[1] && tops[1] < tops[2])
        // A seeded movie that does not match the query must not be shown.
        compose.onNodeWithText("Sessiz Ev").assertDoesNotExist()
    }

    @Test
    fun aBlankQueryOnlyShowsAMessage() {
        val compose = app.launch().compose
        compose.onNodeWithText("Ara").performClick()
        // Whitespace alone counts as blank: the test expects a message, not results.
        compose.onNodeWithText("Film ara").performTextInput("   ")
        compose.onNodeWithText("Bul").performClick()
        compose.waitUntilText("Aranacak bir şey yazın")
    }
}
