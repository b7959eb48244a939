/*
 * Walks through the categories tab. It checks the list of categories, one category's movies over
 * two pages, and the message when there is no next page. It ends with a switch to another category
 * that starts again at page one of one.
 */
package com.cyvano.app

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoriesTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun aChosenCategoryShowsItsMoviesPageByPage() {
        val compose = app.launch().compose
        compose.onNodeWithText("Kategoriler").performClick()
        compose.waitUntilText("Aksiyon")
        compose.onNodeWithText("Komedi").assertExists()

        compose.onNodeWithText("Aksiyon").performClick()
        compose.waitUntilText("Gece Yarısı Treni")
        // Only the chosen category's movies are listed.
        compose.onNodeWithText("Çılgın Düğün").assertDoesNotExist()

        compose.onNodeWithText("Sonraki").performClick()
        compose.waitUntilText("Gölge Avcısı")
        compose.onNodeWithText("Sayfa 2 / 2").assertExists()
        compose.onNodeWithText("Sonraki").performClick()
        // On the last page, "Sonraki" shows a message instead of loading.
        compose.waitUntilText("Sonraki sayfa yok")

        compose.onNodeWithText("Komedi").performClick()
        compose.waitUntilText("Çılgın Düğün")
        compose.onNodeWithText("Sayfa 1 / 1").assertExists()
    }
}
