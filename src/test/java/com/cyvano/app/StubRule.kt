/*
 * A JUnit rule that runs a fresh stub backend for each test and prepares the app's session
 * preferences before the test body. It clears the preferences, stores base_url and, for a
 * logged-in rule, really logs in through CyvanoApiClient. That way the saved token is one the stub
 * has registered. after() stops the server.
 */
package com.cyvano.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.cyvano.app.data.remote.CyvanoApiClient
import com.cyvano.stub.StubBackend
import org.json.JSONObject
import org.junit.rules.ExternalResource

/**
 * Starts the stub backend and points the app's base_url setting at it, before the activity starts.
 * With userLoggedIn the stub's user is logged in and the session saved, as after a login.
 */
class StubRule(private val userLoggedIn: Boolean = false) : ExternalResource() {
    /**
     * Set in before(), so reading it earlier throws.
     */
    lateinit var stub: StubBackend

    override fun before() {
        stub = StubBackend().start()
        val preferences = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE)
        // clear() drops any session left from an earlier test. commit() writes synchronously, so
        // the values are in place before the app reads them.
        preferences.edit().clear().putString("base_url", stub.baseUrl).commit()
        if (userLoggedIn) {
            // Logging in through the stub registers the token there, so later calls that carry
            // this user_id pass the stub's token check.
            val user = JSONObject(CyvanoApiClient(stub.baseUrl).login(USER_EMAIL, USER_PASSWORD).body).getJSONObject("data")
            preferences.edit().putInt("user_id", user.getInt("user_id")).putString("api_token", user.getString("api_token"))
                .putString("user_session_name", user.getString("user_session_name")).putString("profile_text", user.getString("email"))
                .commit()
        }
    }

    override fun after() = stub.stop()
}

/** The user in stubs/backend/seed.json. */
const val USER_EMAIL = "deniz@example.com"
const val USER_PASSWORD = "gizli123"
