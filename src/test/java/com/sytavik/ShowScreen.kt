package com.sytavik

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.sytavik.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app: `mvn -q test -Dtest=ShowScreen` runs the stub server (stubs/stubserver) on a
 * folder of generated pictures, points the Reddit and Tenor settings at it, launches MainActivity
 * under Robolectric, and for each Home page (Default, Reddit, GIFs) prints what the screen shows
 * (its semantics tree) and draws it: target/screen.png, target/screen-reddit.png, target/screen-gifs.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowScreen {
    private val composeRule = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(StubServices("Blank Stare.png", "Dancing.gif", "Waving.gif", "Shrug.jpg")).around(composeRule)

    @Test
    fun show() {
        show("Red Square", "screen.png")
        composeRule.onNodeWithText("Reddit").performClick()
        show("Blank Stare", "screen-reddit.png")
        composeRule.onNodeWithText("GIFs").performClick()
        show("Dancing", "screen-gifs.png")
    }

    private fun show(template: String, file: String) {
        composeRule.waitUntil(10_000) { composeRule.onAllNodes(hasContentDescription(template)).fetchSemanticsNodes().isNotEmpty() }
        println(composeRule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
        // The pictures load once they were drawn (coil starts a request at its first draw).
        repeat(10) {
            draw()
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            composeRule.waitForIdle()
            Thread.sleep(100)
        }
        val out = File("target/$file")
        out.outputStream().use { draw().compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }

    private fun draw(): Bitmap {
        val root = composeRule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        composeRule.runOnUiThread { root.draw(Canvas(bitmap)) }
        return bitmap
    }
}
