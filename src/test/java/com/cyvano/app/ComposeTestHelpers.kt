/*
 * Waits for texts to appear and prints the Compose tree's texts for tests.
 */
package com.cyvano.app

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText

/** Waits for the app's background calls until a node with the text shows. */
fun ComposeTestRule.waitUntilText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

/** Prints every text under the node, one a line. */
fun SemanticsNodeInteraction.printTexts() {
    // Depth first: a node's own Text values, then each child's, so the output follows tree order.
    fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }
    // The tree, merged or not, is whichever the interaction was created with.
    fetchSemanticsNode().texts().forEach(::println)
}
