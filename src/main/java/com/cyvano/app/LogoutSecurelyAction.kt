/*
 * Turns logoutSecurely into a no-argument callback by binding the coroutine scope, the
 * SharedPreferences session, and the login, profile and tab states it needs. LogoutSecurelyAction
 * and logoutSecurelyAction both forward the same ten values unchanged, so either one can be handed
 * to a click handler.
 */
package com.cyvano.app

import android.content.SharedPreferences

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

class LogoutSecurelyAction(
    private val scope: CoroutineScope,
    private val userId: MutableState<Int?>,
    private val apiSessionName: MutableState<String>,
    private val baseUrl: MutableState<String>,
    private val apiToken: MutableState<String?>,
    private val session: SharedPreferences,
    private val profileText: MutableState<String>,
    private val email: MutableState<String>,
    private val password: MutableState<String>,
    private val selectedTab: MutableState<AppTab>
) : () -> Unit {

    override fun invoke() {
        logoutSecurely(
            scope = scope,
            userId = userId,
            apiSessionName = apiSessionName,
            baseUrl = baseUrl,
            apiToken = apiToken,
            session = session,
            profileText = profileText,
            email = email,
            password = password,
            selectedTab = selectedTab
        )
    }
}

/**
 * This is a positional call, so the order must match logoutSecurely's parameters. Because
 * apiSessionName, baseUrl, profileText, email and password are all MutableState<String>, a swapped
 * pair would still compile.
 */
internal fun logoutSecurelyAction(
    scope: CoroutineScope, userId: MutableState<Int?>, apiSessionName: MutableState<String>, baseUrl: MutableState<String>,
    apiToken: MutableState<String?>, session: SharedPreferences, profileText: MutableState<String>, email: MutableState<String>,
    password: MutableState<String>, selectedTab: MutableState<AppTab>
): () -> Unit = {
    logoutSecurely(scope, userId, apiSessionName, baseUrl, apiToken, session, profileText, email, password, selectedTab)
}
