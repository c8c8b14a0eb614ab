package com.sytavik

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.sytavik.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app: `mvn -q test -Dtest=ShowScreen` launches MainActivity under Robolectric, prints
 * what the screen shows (its semantics tree) and draws it into target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowScreen {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun show() {
        composeRule.waitForIdle()
        println(composeRule.onRoot().printToString(maxDepth = Int.MAX_VALUE))
        val root = composeRule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        composeRule.runOnUiThread { root.draw(Canvas(bitmap)) }
        val out = File("target/screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.absolutePath}")
    }
}
