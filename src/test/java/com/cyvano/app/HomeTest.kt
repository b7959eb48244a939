/*
 * Launches the app on Home and, besides the visible-title check, records what the screen draws.
 */
package com.cyvano.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onRoot
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: MainActivity against the stub backend shows Home with the stub's movies. Also saves a
 * screenshot to target/screenshots/home.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    @get:Rule
    val app = AppTestRule()

    @Test
    fun homeShowsTheCataloguesHomeList() {
        // Waits until the stub's list has loaded before asserting that another title is on screen.
        app.launch().compose.waitUntilText("Çılgın Düğün")
        app.compose.onNodeWithText("Kırmızı Liman").assertIsDisplayed()

        // onActivity runs on the main thread, and NATIVE graphics mode makes draw produce real
        // pixels.
        app.scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The folder is relative to the test's working directory and is created if missing.
            File("target/screenshots").mkdirs()
            File("target/screenshots/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The unmerged tree prints each text on its own rather than merged into its parent.
        app.compose.onRoot(useUnmergedTree = true).printTexts()
    }
}
