/*
 * Drives HandleLoginResponseAction directly with hand-made ApiResponse values, then checks the
 * Compose state holders and the session SharedPreferences it was given. The action is built once
 * per test instance on a CoroutineScope with Dispatchers.Unconfined, so any coroutine it launches
 * there starts at once on the calling thread. That lets each assertion follow the call without
 * waiting.
 */
package com.cyvano.app

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.cyvano.app.data.remote.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginResponseTest {
    /**
     * This is the same preferences file the app reads through SESSION_PREFERENCES, so the test can
     * check what a login writes for later app starts.
     */
    private val session = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE)
    private val loginErrorText = mutableStateOf<String?>(null)
    private val userId = mutableStateOf<Int?>(null)
    private val apiToken = mutableStateOf<String?>(null)
    private val apiSessionName = mutableStateOf("")
    private val selectedTab = mutableStateOf(AppTab.Home)
    private val profileText = mutableStateOf("")
    private val action = HandleLoginResponseAction(
        CoroutineScope(Dispatchers.Unconfined), session, loginErrorText, SnackbarHostState(), userId, apiToken,
        apiSessionName, selectedTab, profileText
    )

    @Test
    fun successSavesTheSessionAndLogsIn() {
        action(ApiResponse(200, """{"status":true,"data":{"user_id":7,"name":"Deniz","email":"d@x.com","api_token":"t1","user_session_name":"s1"}}"""))

        assertEquals(7, userId.value)
        assertEquals("t1", apiToken.value)
        assertEquals("s1", apiSessionName.value)
        // The profile text is the name and the email joined by a newline.
        assertEquals("Deniz\nd@x.com", profileText.value)
        assertEquals(AppTab.Account, selectedTab.value)
        assertNull(loginErrorText.value)
        assertEquals(7, session.getInt("user_id", 0))
        assertEquals("t1", session.getString("api_token", null))
    }

    @Test
    fun refusalShowsTheMessageAndStaysLoggedOut() {
        // For a refusal with a message, the server's message is shown exactly as sent.
        action(ApiResponse(401, """{"status":false,"message":"E-posta veya şifre hatalı"}"""))
        assertEquals("E-posta veya şifre hatalı", loginErrorText.value)

        // A 200 without a user is a refusal too.
        action(ApiResponse(200, """{"status":false}"""))
        // With no message in the body, a fixed fallback text replaces the earlier message.
        assertEquals("Giriş başarısız", loginErrorText.value)
        assertNull(userId.value)
        // Neither refusal writes a user to the session or leaves the Home tab.
        assertFalse(session.contains("user_id"))
        assertEquals(AppTab.Home, selectedTab.value)
    }
}
