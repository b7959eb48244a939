/*
 * Launches the app against the stub backend, opens the movies tab ("Filmler") and pages forward
 * with "Sonraki" (Next) until it reaches the last page.
 */
package com.cyvano.app

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoviesTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun pagesThroughTheMoviesUntilTheLastPage() {
        val composeRule = app.launch().compose
        composeRule.onNodeWithText("Filmler").performClick()
        composeRule.waitUntilText("Gece Yarısı Treni")
        // The label is the current page over the last page, which the stub's paging works out from
        // the seeded movies.
        composeRule.onNodeWithText("Sayfa 1 / 2").assertExists()

        composeRule.onNodeWithText("Sonraki").performClick()
        composeRule.waitUntilText("Dağdaki Kulübe")
        composeRule.onNodeWithText("Sayfa 2 / 2").assertExists()
        // Next replaces the list instead of appending to it, so the first page's title is gone.
        composeRule.onNodeWithText("Gece Yarısı Treni").assertDoesNotExist()

        composeRule.onNodeWithText("Sonraki").performClick()
        // On the last page Next loads nothing more. It only shows a message, and the page label
        // stays at 2 / 2.
        composeRule.waitUntilText("Sonraki sayfa yok")
        composeRule.onNodeWithText("Sayfa 2 / 2").assertExists()
    }
}
