package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import com.cyvano.app.data.remote.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * A login answer with a user in "data" saves the session and logs the user in on the Account tab;
 * any other answer leaves the user logged out and shows the server's message in loginErrorText.
 */
internal fun handleLoginResponse(
    scope: CoroutineScope,
    session: SharedPreferences,
    loginErrorText: MutableState<String?>,
    snackbarHostState: SnackbarHostState,
    userId: MutableState<Int?>,
    apiToken: MutableState<String?>,
    apiSessionName: MutableState<String>,
    selectedTab: MutableState<AppTab>,
    profileText: MutableState<String>,
    response: ApiResponse
) {
    val json = runCatching { JSONObject(response.body) }.getOrNull()
    val user = json?.optJSONObject("data")
    if (!response.isSuccessful || user == null || !user.has("user_id")) {
        val message = json?.optString("message").orEmpty().ifBlank { "Giriş başarısız" }
        loginErrorText.value = message
        scope.launch { showSnackbarMessage(snackbarHostState, message) }
        return
    }
    val profile = listOf(user.optString("name"), user.optString("email")).filter { it.isNotBlank() }.joinToString("\n")
    session.edit()
        .putInt("user_id", user.getInt("user_id"))
        .putString("api_token", user.optString("api_token"))
        .putString("user_session_name", user.optString("user_session_name"))
        .putString("profile_text", profile)
        .apply()
    loginErrorText.value = null
    userId.value = user.getInt("user_id")
    apiToken.value = user.optString("api_token")
    apiSessionName.value = user.optString("user_session_name")
    profileText.value = profile
    selectedTab.value = AppTab.Account
}
