/*
 * Starts the app with an empty stub folder, so every service request fails. It checks the error
 * message on the Reddit page and on the GIFs page of a search, and that Retry loads them once the
 * folder is filled.
 */
package com.sytavik.templates

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.sytavik.StubServices
import com.sytavik.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplateErrorsTest {
    private val services = StubServices("Red Panda.png", "Green Tea.gif", fill = false)
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(services).around(composeRule)

    /**
     * Waits for up to ten seconds until exactly one node matches.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        composeRule.waitUntil(10_000) { composeRule.onAllNodes(matcher).fetchSemanticsNodes().size == 1 }

    /**
     * Also taps Retry, which is found by its text.
     */
    private fun tab(title: String) = composeRule.onNodeWithText(title).performClick()

    @Test
    fun failedRequestsShowErrorsAndRetryLoads() {
        val failed = hasText("Could not load the templates")
        tab("Reddit")
        waitFor(failed)
        composeRule.onNodeWithContentDescription("Search templates").performClick()
        composeRule.onNode(hasSetTextAction()).performTextReplacement("tea")
        tab("GIFs")
        waitFor(failed)
        composeRule.onNodeWithContentDescription("Back").performClick()

        // Filling the folder lets later requests succeed; Retry on the Reddit page then loads Red
        // Panda.
        services.fill()
        waitFor(hasText("Retry"))
        tab("Retry")
        waitFor(hasContentDescription("Red Panda"))
        tab("GIFs")
        // The GIFs page still shows its failure until its own Retry is tapped.
        waitFor(failed)
        tab("Retry")
        waitFor(hasContentDescription("Green Tea"))
    }
}
