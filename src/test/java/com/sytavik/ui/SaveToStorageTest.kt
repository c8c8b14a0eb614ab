/*
 * Saves Reddit and GIF templates straight from their lists into the Storage directory, and checks
 * that a download that fails adds nothing and says so.
 */
package com.sytavik.ui

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sytavik.StubServices
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SaveToStorageTest {
    private val services = StubServices("Blue Sky.png", "Gone.png", "Dance.gif")
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(services).around(composeRule)

    private fun stored() = composeRule.activity.getDir("Storage", Context.MODE_PRIVATE).listFiles()!!.toList()

    private fun save(name: String) {
        composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasContentDescription(name)).fetchSemanticsNodes().isNotEmpty() }
        // Matching the parent singles out the Save button of the named template's item.
        composeRule.onNode(hasContentDescription("Save") and hasParent(hasContentDescription(name))).performClick()
    }

    // Glide answers on the main looper, which Compose's waiting does not run.
    private fun waitFor(condition: () -> Boolean) = composeRule.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun waitForToast(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun savedTemplatesLandInStorageAndAFailedDownloadSaysSo() {
        composeRule.onNodeWithText("Reddit").performClick()
        save("Blue Sky")
        waitForToast("Saved to storage")
        // The stored file must hold exactly the served bytes.
        assertEquals(File(services.folder, "Blue Sky.png").readBytes().toList(), stored().single().readBytes().toList())

        composeRule.onNodeWithText("GIFs").performClick()
        save("Dance")
        // Counts the files rather than waiting for a toast, because the latest toast already reads
        // Saved to storage from the first save.
        waitFor { stored().size == 2 }
        assertEquals(listOf("gif", "png"), stored().map { it.extension }.sorted())

        composeRule.onNodeWithText("Reddit").performClick()
        // Deleted after the list is shown, so the item still appears but its download fails.
        File(services.folder, "Gone.png").delete()
        save("Gone")
        waitForToast("Failed to save the image")
        // The failed save stores nothing.
        assertEquals(2, stored().size)
    }
}
