package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Forgets the session on this device at once, then tells the server with the token it had; a
 * failed logout call changes nothing here. Ends on the Account tab, logged out.
 */
internal fun logoutSecurely(
    scope: CoroutineScope,
    userId: MutableState<Int?>,
    apiSessionName: MutableState<String>,
    baseUrl: MutableState<String>,
    apiToken: MutableState<String?>,
    session: SharedPreferences,
    profileText: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    selectedTab: MutableState<AppTab>
) {
    val loggedOutUser = userId.value
    val client = cyvanoAppClient(baseUrl, apiToken)
    val sessionName = apiSessionName.value
    session.edit().remove("user_id").remove("api_token").remove("user_session_name").remove("profile_text").apply()
    userId.value = null
    apiToken.value = null
    apiSessionName.value = ""
    profileText.value = ""
    email.value = ""
    password.value = ""
    selectedTab.value = AppTab.Account
    if (loggedOutUser != null) {
        scope.launch { withContext(Dispatchers.IO) { callApiCatching { client.logout(loggedOutUser, sessionName) } } }
    }
}
