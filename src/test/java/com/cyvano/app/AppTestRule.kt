/*
 * Gives each test a running stub backend and compose rule, and closes any launched activity before
 * either is torn down.
 */
package com.cyvano.app

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * The stub backend, then the compose rule; launch() starts MainActivity as Android does, with an
 * optional intent, once the test has set the stub up.
 */
class AppTestRule(userLoggedIn: Boolean = false) : TestRule {
    val stubRule = StubRule(userLoggedIn)
    val compose = createEmptyComposeRule()
    val stub get() = stubRule.stub
    /**
     * Set only by launch(), so tests that never launch leave it uninitialized.
     */
    lateinit var scenario: ActivityScenario<MainActivity>

    fun launch(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)): AppTestRule = apply {
        scenario = ActivityScenario.launch(intent)
    }

    override fun apply(base: Statement, description: Description): Statement {
        val closing = object : Statement() {
            override fun evaluate() = try {
                base.evaluate()
            } finally {
                // The check avoids an UninitializedPropertyAccessException for tests that never
                // called launch().
                if (::scenario.isInitialized) scenario.close()
            }
        }
        // stubRule is outermost, so the stub is up before the compose rule starts, and the
        // scenario closes inside both.
        return RuleChain.outerRule(stubRule).around(compose).apply(closing, description)
    }
}
