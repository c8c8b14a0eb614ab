/*
 * Drives the meme editor end to end under Robolectric with native graphics, so saved memes can be
 * decoded and compared pixel by pixel. Each test reaches the editor the same way: it taps a
 * template, chooses "Open in editor" and waits for the Template node. Saving writes a meme- file
 * into the cache and shows a preview. Closing the preview or leaving the editor is expected to
 * delete that file unless it was saved to storage, which is why save() can insist on exactly one
 * such file. Waits run the main looper by hand because image loading answers there.
 */
package com.sytavik.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.swipe
import androidx.datastore.preferences.core.edit
import app.nav.creator.darkMemeBGKey
import app.nav.creator.settingsDataStore
import app.sticker.numStickersUsedKey
import app.sticker.stickersDataStore
import com.sytavik.StubServices
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Native graphics give real pixels in decoded memes and in the drawn window. The analytics shadow
 * records logged events, so the back-press test can see the interstitial event.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class EditorTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * Below, these names without their extensions are looked up as the Reddit template Red Panda
     * and the GIF template Red Wine, and Red Wine.gif is copied inside services.folder, so these
     * strings and those lookups must agree.
     */
    private val services = StubServices("Red Panda.png", "Red Wine.gif")

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(services).around(composeRule)

    private val activity get() = composeRule.activity

    // Glide hands its results to the main looper, which Compose's waiting does not run.
    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) = composeRule.waitUntil(10_000) {
        // Runs every task queued on the main looper on each poll, so callbacks posted there can
        // change the UI before the check.
        shadowOf(Looper.getMainLooper()).idle()
        composeRule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == present
    }

    /**
     * Writes a solid 100 by 80 PNG into the app's private Storage directory, the size that the
     * Storage row of the template table expects.
     */
    private fun storePicture(name: String) = File(activity.getDir("Storage", Context.MODE_PRIVATE), name).apply {
        val bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366AA.toInt()) }
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun openInEditor(description: String) {
        waitFor(hasContentDescription(description))
        composeRule.onNodeWithContentDescription(description).performClick()
        composeRule.onNodeWithText("Open in editor").performClick()
        waitFor(hasContentDescription("Template"))
    }

    // Saves in the editor; the result preview shows the file drawn into the cache.
    private fun save(): File {
        composeRule.onNodeWithContentDescription("Save").performClick()
        waitFor(hasContentDescription("Meme"))
        // single fails unless exactly one meme- file exists, so each earlier preview must have
        // been closed and its file deleted, or removed by hand as theMemeIsSavedSharedOrDeleted
        // does.
        return activity.cacheDir.listFiles()!!.single { it.name.startsWith("meme-") && it.exists() }
    }

    private fun close() {
        composeRule.onNodeWithContentDescription("Close").performClick()
        waitFor(hasContentDescription("Meme"), false)
    }

    private fun decode(file: File) = BitmapFactory.Options().let { options ->
        file.inputStream().use { BitmapFactory.decodeStream(it, null, options)!! }.also { assertEquals("image/png", options.outMimeType) }
    }

    @Test
    fun memesAreMadeFromBundledRedditStoredAndGifTemplates() {
        runBlocking { activity.applicationContext.stickersDataStore.edit { it[numStickersUsedKey] = 0 } }
        storePicture("stored.png")
        // Each entry holds the tab, the template's content description and the expected width to
        // height of the saved meme: 160 by 160 for the bundled square, 64 by 64 for the served
        // files, 100 by 80 for the stored picture.
        val templates = listOf(
            Triple("Home", "Red Square", 160 to 160), Triple("Reddit", "Red Panda", 64 to 64),
            Triple("GIFs", "Red Wine", 64 to 64), Triple("Storage", "stored.png", 100 to 80)
        )
        for ((place, name, size) in templates) {
            if (place == "Home" || place == "Storage") composeRule.onNodeWithContentDescription(place).performClick()
            else composeRule.onNodeWithText(place).performClick()
            openInEditor(name)
            val bare = decode(save())
            close()

            composeRule.onNodeWithText("Add text").performClick()
            composeRule.onNode(hasSetTextAction()).performTextReplacement("Hello meme maker")
            composeRule.onNodeWithText("Shadow 1").performClick()
            composeRule.onNodeWithText("Add sticker").performClick()
            composeRule.onAllNodesWithContentDescription("Sticker")[0].performClick()
            val meme = decode(save())
            close()

            assertEquals(size, bare.width to bare.height)
            assertEquals(size, meme.width to meme.height)
            // The sticker covers the middle third; the text runs out beside it.
            val (w, h) = size
            // Samples below the centre by an eighth of the width: for 160 by 160 that is pixel
            // (80, 100), for 100 by 80 it is (50, 52).
            assertTrue(name, meme.getPixel(w / 2, h / 2 + w / 8) != bare.getPixel(w / 2, h / 2 + w / 8))
            // At least one pixel in the left third of the middle row must differ, where the text
            // runs out past the sticker.
            assertTrue(name, (0 until w / 3).any { x -> meme.getPixel(x, h / 2) != bare.getPixel(x, h / 2) })
            // Dragging moves the selected sticker, a pinch scales it.
            val sticker = { composeRule.onAllNodesWithContentDescription("Sticker")[0].fetchSemanticsNode().boundsInRoot }
            val before = sticker()
            composeRule.onNodeWithContentDescription("Template").performTouchInput {
                swipe(percentOffset(0.1f, 0.1f), percentOffset(0.3f, 0.1f))
                // The fingers start 0.2 of the width apart and end 0.4 apart, twice the span,
                // which leaves room for the 1.3 bound below.
                pinch(percentOffset(0.4f, 0.5f), percentOffset(0.3f, 0.5f), percentOffset(0.6f, 0.5f), percentOffset(0.7f, 0.5f))
            }
            val after = sticker()
            // The swipe covers a fifth of the node's width, and the centre must move by more than
            // a quarter of the sticker's own width.
            assertTrue(after.center.x > before.center.x + before.width / 4 && after.width > before.width * 1.3f)
            composeRule.onNodeWithContentDescription("Back").performClick()
            waitFor(hasContentDescription("Template"), false)
        }

        // A GIF that only the search finds, not the trending list loaded at start, opens too.
        File(services.folder, "Red Wine.gif").copyTo(File(services.folder, "Red Fox.gif"))
        composeRule.onNodeWithContentDescription("Search templates").performClick()
        composeRule.onNode(hasSetTextAction()).performTextReplacement("fox")
        composeRule.onNodeWithText("GIFs").performClick()
        openInEditor("Red Fox")
    }

    @Test
    fun theMemeIsSavedSharedOrDeleted() {
        storePicture("stored.png")
        composeRule.onNodeWithContentDescription("Storage").performClick()
        openInEditor("stored.png")

        val kept = save()
        composeRule.onNodeWithText("Share").performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent, whose stream is a content URI for the cached
        // meme.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.sytavik.fileprovider/memes/${kept.name}", uri.toString())

        composeRule.onNodeWithText("Save").performClick()
        assertEquals("Saved to storage", ShadowToast.getTextOfLatestToast())
        val stored = activity.getDir("Storage", Context.MODE_PRIVATE).listFiles()!!.single { it.name != "stored.png" }
        assertArrayEquals(kept.readBytes(), stored.readBytes())
        close()
        // A meme saved to storage keeps its cache file after closing; it is deleted here so the
        // next save() finds only one file.
        assertTrue(kept.exists())
        kept.delete()

        val unsaved = save()
        close()
        assertFalse(unsaved.exists())

        // Back shows the interstitial, then leaves.
        val left = save()
        ShadowFirebaseAnalytics.events.clear()
        composeRule.runOnUiThread { activity.onBackPressed() }
        assertTrue(ShadowFirebaseAnalytics.events.any { it.first == "interstitial_shown" })
        waitFor(hasContentDescription("Meme"), false)
        assertFalse(left.exists())
        composeRule.onNodeWithContentDescription("Template").assertExists()
    }

    @Test
    fun aPictureThatFailsToLoadLeavesTheEditor() {
        File(activity.getDir("Storage", Context.MODE_PRIVATE), "broken.png").writeText("no picture")
        composeRule.onNodeWithContentDescription("Storage").performClick()
        composeRule.onNodeWithContentDescription("broken.png").performClick()
        composeRule.onNodeWithText("Open in editor").performClick()
        waitFor(hasText("Storage"))
        assertEquals("Failed to load the image", ShadowToast.getTextOfLatestToast())
        composeRule.onNodeWithText("Editor").assertDoesNotExist()
    }

    private fun darkMemeBackground(on: Boolean) = runBlocking { activity.settingsDataStore.edit { it[darkMemeBGKey] = on } }

    // A pixel of the editor's canvas, between the top bar and the picture.
    private fun canvasPixel(): Int {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        composeRule.runOnUiThread { root.draw(Canvas(bitmap)) }
        return bitmap.getPixel(root.width / 2, 70)
    }

    @Test
    fun theDarkMemeBackgroundSettingBlackensTheCanvas() {
        storePicture("stored.png")
        composeRule.onNodeWithContentDescription("Storage").performClick()
        openInEditor("stored.png")
        // The setting persists on disk, so it is set back to false even when a wait fails, and
        // later tests don't start with dark backgrounds on.
        try {
            darkMemeBackground(false)
            composeRule.waitUntil(10_000) { canvasPixel() == Color.WHITE }
            darkMemeBackground(true)
            composeRule.waitUntil(10_000) { canvasPixel() == Color.BLACK }
        } finally {
            darkMemeBackground(false)
        }
    }
}
