package com.cyvano.app

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Forwards the same holders on each call, so logoutSecurely sees session, credentials and tab as
 * they are when invoked.
 */
internal fun logoutSecurelyAction(
    scope: CoroutineScope, userId: MutableState<Int?>, apiSessionName: MutableState<String?>, baseUrl: MutableState<String>,
    apiToken: MutableState<String?>, session: SharedPreferences, profileText: MutableState<String?>, email: MutableState<String>,
    password: MutableState<String>, selectedTab: MutableState<AppTab>
): () -> Unit = {
    logoutSecurely(scope, userId, apiSessionName, baseUrl, apiToken, session, profileText, email, password, selectedTab)
}
