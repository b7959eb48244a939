/*
 * Exercises MainActivity's account tab against the stub backend: a login with empty fields, a
 * refused then accepted email login, and a Google sign-in result. Each test opens the tab by
 * tapping "Hesap" and waits for screen texts. A successful login is checked both on screen and by
 * the user_id kept in the session preferences.
 */
package com.cyvano.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule
    val app = AppTestRule()

    /**
     * A getter, so each read fetches the preferences after the app has written them.
     */
    private val session get() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE)

    private fun openAccount() = app.launch().compose.apply { onNodeWithText("Hesap").performClick() }

    @Test
    fun blankFieldsOnlyShowAMessage() {
        val compose = openAccount()
        compose.onNodeWithText("Giriş yap").performClick()
        compose.waitUntilText("E-posta ve şifre gerekli")
    }

    @Test
    fun emailLoginShowsTheRefusalThenTheProfile() {
        val compose = openAccount()
        compose.onNodeWithText("E-posta").performTextInput(USER_EMAIL)
        compose.onNodeWithText("Şifre").performTextInput("yanlış")
        compose.onNodeWithText("Giriş yap").performClick()
        compose.waitUntilText("E-posta veya şifre hatalı")
        // The refused login must store no user_id.
        assertFalse(session.contains("user_id"))

        // Cleared first because performTextInput adds to the text already in the field.
        compose.onNodeWithText("Şifre").performTextClearance()
        compose.onNodeWithText("Şifre").performTextInput(USER_PASSWORD)
        compose.onNodeWithText("Giriş yap").performClick()
        compose.waitUntilText("Deniz Yılmaz\n$USER_EMAIL")
        // 7 is the user id the stub returns for this account.
        assertEquals(7, session.getInt("user_id", 0))
    }

    @Test
    fun aGoogleResultLogsIn() {
        val compose = openAccount()
        compose.onNodeWithText("Google ile giriş yap").performClick()
        app.scenario.onActivity { activity ->
            val signIn = shadowOf(activity).nextStartedActivityForResult
            val account = GoogleSignInAccount.zaa("g-42", "id-token", "ayse@example.com", "Ayşe Kaya", null, null, null, 0L, "obf", emptySet<Scope>())
            shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent().putExtra("googleSignInAccount", account))
        }
        compose.waitUntilText("Ayşe Kaya\nayse@example.com")
        // The Google account gets id 8, distinct from the email account's 7.
        assertEquals(8, session.getInt("user_id", 0))
    }
}
