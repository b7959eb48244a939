/*
 * Checks the update flow from the Account tab against the stub backend. A newer version must be
 * offered, downloaded into the cache and handed to the package installer. An equal version must
 * read as up to date.
 */
package com.cyvano.app

import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * Each test launches the app, opens the Account tab ("Hesap") and presses "Güncellemeleri
     * denetle" (check for updates).
     */
    private fun checkForUpdate() = app.launch().compose.apply {
        onNodeWithText("Hesap").performClick()
        onNodeWithText("Güncellemeleri denetle").performClick()
    }

    @Test
    fun aNewerVersionIsShownAndDownloadedForTheInstaller() {
        val compose = checkForUpdate()
        compose.waitUntilText("Yeni sürüm: 1.1")
        compose.onNodeWithText("Daha hızlı oynatıcı").assertExists()
        compose.onNodeWithText("İndir ve kur").performClick()

        // Robolectric records started activities instead of running them, so the loop polls until
        // the installer intent appears.
        val application = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var install: Intent? = null
        compose.waitUntil(10_000) { install = application.nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        // The APK is handed over as a content URI, not a file path.
        assertEquals("content", install!!.data!!.scheme)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        val apk = File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, "updates/cyvano-update.apk")
        // The stub's update body is "Cyvano update" followed by its version code, so matching text
        // shows the downloaded file was written in full.
        assertEquals("Cyvano update 2", apk.readText())
    }

    @Test
    fun anEqualVersionIsUpToDate() {
        // Version code 1 is expected to equal the app's own, so no update is offered.
        app.stub.appVersionCode = 1
        val compose = checkForUpdate()
        compose.waitUntilText("Uygulama güncel")
        compose.onNodeWithText("Güncellemeleri denetle").assertExists()
    }
}
