/*
 * Drives the stickers sheet with a stored use count of 13, for which it reports 2 uses left. It
 * checks that the last two picks go through, one sticker and one shape, and that the grid is
 * disabled afterwards.
 */
package app.sticker

import android.content.Context
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StickersSheetTest {
    @get:Rule
    val composeRule = createComposeRule()

    /**
     * Polls for up to ten seconds, since the count shown comes from the DataStore asynchronously.
     */
    private fun waitForText(text: String) =
        composeRule.waitUntil(10_000) { composeRule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theLastFreeUsesPickStickersAndShapesThenTheGridIsDisabled() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Written before setContent, so the sheet's first read sees 13.
        runBlocking { context.stickersDataStore.edit { it[numStickersUsedKey] = 13 } }
        val picked = mutableListOf<Boolean>()
        composeRule.setContent { StickersSheet(onStickerSelected = { _, isShape -> picked += isShape }) }
        waitForText("2 sticker uses left")
        composeRule.onAllNodesWithContentDescription("Sticker")[0].performClick()
        waitForText("1 sticker uses left")
        composeRule.onNodeWithText("SHAPES").performClick()
        composeRule.onAllNodesWithContentDescription("Sticker")[0].performClick()
        waitForText("Sticker limit reached")
        // The callback gets isShape as false for the sticker pick and true for the shape pick.
        assertEquals(listOf(false, true), picked)

        // A click on a disabled item adds nothing.
        composeRule.onAllNodesWithContentDescription("Sticker")[1].assertIsNotEnabled().performClick()
        assertEquals(2, picked.size)
    }
}
