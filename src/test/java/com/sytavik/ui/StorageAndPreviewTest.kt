/*
 * Tests the Storage tab and its preview against files written straight into the app's private
 * Storage directory, along with the New meme flow that stores a picked picture. storeThree gives
 * the files rising modification times, so the expected order, newest first, is known. Picking is
 * simulated by reading the GET_CONTENT request the app started and handing a result back through
 * the activity's shadow. A file URI and a content URI from GifProvider cover both sources.
 */
package com.sytavik.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageAndPreviewTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, read when used, since the activity exists only once the rule has launched it.
     */
    private val storage get() = composeRule.activity.getDir("Storage", Context.MODE_PRIVATE)

    // Stored pictures a, b, c, c the newest.
    private fun storeThree() = listOf("a.png", "b.png", "c.png").mapIndexed { i, name ->
        File(storage, name).apply { writeText(name); setLastModified(1_000_000L * (i + 1)) }
    }

    /**
     * The left edge of a node; a smaller value means it comes earlier in the row.
     */
    private fun left(name: String) = composeRule.onNodeWithContentDescription(name).fetchSemanticsNode().boundsInRoot.left

    @Test
    fun storageListsNewestFirstDeletesAndShowsEmpty() {
        val files = storeThree()
        composeRule.onNodeWithContentDescription("Storage").performClick()
        composeRule.waitForIdle()
        // With times of 1,000,000, 2,000,000 and 3,000,000 ms for a, b and c, c is newest and must
        // come first.
        assertTrue(left("c.png") < left("b.png") && left("b.png") < left("a.png"))
        repeat(3) {
            // Always deletes the first item, so three rounds empty the list whatever its order.
            composeRule.onAllNodesWithContentDescription("Delete")[0].performClick()
            composeRule.waitForIdle()
        }
        assertTrue(files.none { it.exists() })
        composeRule.onNodeWithText("No pictures stored yet").assertIsDisplayed()
    }

    @Test
    fun previewMovesThroughTheListAndCloses() {
        storeThree()
        composeRule.onNodeWithContentDescription("Storage").performClick()
        composeRule.onNodeWithContentDescription("c.png").performClick()
        composeRule.onNodeWithText("c.png").assertIsDisplayed()
        // c is the newest and comes first, so it has no previous item.
        composeRule.onNodeWithContentDescription("Previous").assertIsNotEnabled()
        composeRule.onNodeWithContentDescription("Next").performClick()
        composeRule.onNodeWithText("b.png").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Next").performClick()
        composeRule.onNodeWithText("a.png").assertIsDisplayed()
        // a is last, so Next is off while Previous is on.
        composeRule.onNodeWithContentDescription("Next").assertIsNotEnabled()
        composeRule.onNodeWithContentDescription("Previous").assertIsEnabled()
        composeRule.onNodeWithText("Open in editor").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Close").performClick()
        composeRule.onNodeWithText("Open in editor").assertDoesNotExist()
    }

    // Serves a picked picture as a GIF.
    class GifProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * The type the app is told. The bytes it reads are registered with the resolver by the
         * test.
         */
        override fun getType(uri: Uri) = "image/gif"
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * The New meme button must start an ACTION_GET_CONTENT request for a result; the picked URI is
     * sent back as RESULT_OK.
     */
    private fun pick(uri: Uri) {
        composeRule.onNodeWithContentDescription("New meme").performClick()
        val activity = shadowOf(composeRule.activity)
        val request = activity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        composeRule.runOnUiThread { activity.receiveResult(request, Activity.RESULT_OK, Intent().setData(uri)) }
        composeRule.waitForIdle()
    }

    @Test
    fun pickedPicturesAreStoredAndShown() {
        // Plain text, not an actual PNG: the test expects it to be copied unchanged and to keep
        // the png extension.
        val picked = File(composeRule.activity.cacheDir, "picked.png").apply { writeText("picture") }
        pick(Uri.fromFile(picked))
        assertEquals("Saved to storage", ShadowToast.getTextOfLatestToast())
        val stored = storage.listFiles()!!.single()
        assertEquals("png", stored.extension)
        assertEquals("picture", stored.readText())
        composeRule.onNodeWithContentDescription(stored.name).assertIsDisplayed()

        Robolectric.setupContentProvider(GifProvider::class.java, "test.pictures")
        val gif = Uri.parse("content://test.pictures/anim")
        // Only the GIF89a header, which the app is expected to store as a .gif file.
        shadowOf(composeRule.activity.contentResolver).registerInputStream(gif, "GIF89a".byteInputStream())
        pick(gif)
        // The earlier png is kept beside the new gif.
        assertEquals(listOf("gif", "png"), storage.listFiles()!!.map { it.extension }.sorted())
        // Picked while Storage shows, it shows at once.
        composeRule.onNodeWithContentDescription(storage.listFiles()!!.single { it.extension == "gif" }.name).assertIsDisplayed()
    }
}
