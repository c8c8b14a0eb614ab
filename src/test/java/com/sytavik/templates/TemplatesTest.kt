/*
 * Runs the app against stub Reddit and Tenor services holding three files. It checks the Home
 * pages, the heart and the Favorites tab, and search across the three tabs. Each check waits for a
 * count of matching nodes, so an expected count of 0 asserts that a template is not shown.
 */
package com.sytavik.templates

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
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
class TemplatesTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StubServices("Red Panda.png", "Green Tea.gif", "Red Wine.gif")).around(composeRule)

    private fun count(matcher: SemanticsMatcher) = composeRule.onAllNodes(matcher).fetchSemanticsNodes().size

    /**
     * waitUntil fails the test when the count does not reach the expected value within ten
     * seconds.
     */
    private fun waitFor(matcher: SemanticsMatcher, expected: Int = 1) = composeRule.waitUntil(10_000) { count(matcher) == expected }

    private fun tab(title: String) = composeRule.onNodeWithText(title).performClick()

    /**
     * The heart is the Favorite node whose parent is described by the template's name, so each
     * template's own heart is the one tapped.
     */
    private fun heart(name: String) = composeRule.onNode(hasContentDescription("Favorite") and hasParent(hasContentDescription(name)))

    @Test
    fun homePagesShowBundledRedditAndTenorTemplates() {
        // The six bundled templates must show before any tab is chosen.
        for (name in listOf("Red Square", "Orange Circle", "Yellow Triangle", "Green Diamond", "Blue Cross", "Purple Ring")) {
            waitFor(hasContentDescription(name))
        }
        tab("Reddit")
        waitFor(hasContentDescription("Red Panda"))
        waitFor(hasContentDescription("Green Tea"))
        tab("GIFs")
        waitFor(hasContentDescription("Red Wine"))
        // The GIFs page lists Red Wine but not Red Panda, which the Reddit page did show.
        waitFor(hasContentDescription("Red Panda"), 0)
    }

    @Test
    fun heartTogglesFavoriteAndFavoritesTabListsThem() {
        composeRule.onNodeWithContentDescription("Favorites").performClick()
        // Favorites starts empty and shows its hint.
        waitFor(hasText("No favorites yet: tap a heart to add one"))
        composeRule.onNodeWithContentDescription("Home").performClick()
        waitFor(hasContentDescription("Blue Cross"))
        heart("Blue Cross").performClick()
        composeRule.onNodeWithContentDescription("Favorites").performClick()
        waitFor(hasContentDescription("Blue Cross"))
        // Only the marked template is listed.
        waitFor(hasContentDescription("Red Square"), 0)
        heart("Blue Cross").performClick()
        // A second tap unmarks it and the hint returns.
        waitFor(hasText("No favorites yet: tap a heart to add one"))
    }

    @Test
    fun searchShowsMatchingTemplatesInThreeTabs() {
        tab("Reddit")
        waitFor(hasContentDescription("Red Panda"))
        composeRule.onNodeWithContentDescription("Search templates").performClick()
        composeRule.onNode(hasSetTextAction()).performTextReplacement("red")
        // Typing "red" filters the default page by name: Red Square stays and Blue Cross goes.
        waitFor(hasContentDescription("Red Square"))
        waitFor(hasContentDescription("Blue Cross"), 0)
        tab("Reddit")
        waitFor(hasContentDescription("Red Panda"))
        waitFor(hasContentDescription("Green Tea"), 0)
        tab("GIFs")
        waitFor(hasContentDescription("Red Wine"))
        waitFor(hasContentDescription("Green Tea"), 0)
        composeRule.onNode(hasSetTextAction()).performTextReplacement("  ")
        // A blank query hides the tab row, so no "GIFs" text remains.
        waitFor(hasText("GIFs"), 0)
        composeRule.onNodeWithContentDescription("Back").performClick()
        // Back leaves search and the title shows again.
        waitFor(hasText("Meme Creator"))
    }
}
