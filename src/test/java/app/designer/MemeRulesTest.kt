/*
 * Checks that long text wraps to the picture width and is cut with an ellipsis only when lines are
 * limited. It also checks how FontManager falls back for unknown font names.
 */
package app.designer

import android.text.TextPaint
import android.text.TextUtils
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.test.core.app.ApplicationProvider
import com.sytavik.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import text.layout.TextLayout

/**
 * Native graphics make Robolectric measure text with the real fonts, so the widths checked below
 * are real.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MemeRulesTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    @Test
    fun textWiderThanThePictureWrapsAndIsCutWithAnEllipsis() {
        val paint = TextPaint().apply { typeface = FontManager.getTypeface(context, "Impact"); textSize = 20f }
        val text = "when the meme text is much wider than the picture it is drawn on"
        // END ellipsizing alone does not cut: with no line limit, every line fits in 100 px and
        // the last visible line ends at the end of the text.
        val wrapped = TextLayout(text, 100f, paint, ellipsize = TextUtils.TruncateAt.END)
        assertTrue(wrapped.lineCount > 2)
        assertFalse(wrapped.hasEllipsis)
        for (line in 0 until wrapped.lineCount) assertTrue(wrapped.layout.getLineWidth(line) <= 100f)
        assertEquals(text.length, wrapped.getVisibleLineEnd(wrapped.lineCount - 1))

        // With maxLines 2, the second line (index 1) carries the ellipsis.
        val cut = TextLayout(text, 100f, paint, ellipsize = TextUtils.TruncateAt.END, maxLines = 2)
        assertEquals(2, cut.lineCount)
        assertTrue(cut.hasEllipsis)
        assertTrue(cut.layout.getEllipsisCount(1) > 0)

        val short = TextLayout("meme", 100f, paint)
        assertEquals(1, short.lineCount)
        assertFalse(short.hasEllipsis)
    }

    @Test
    fun unknownFontNamesFallBack() {
        // createFontFamily falls back to Open Sans, or to the default passed in.
        assertEquals(FontFamily(Font(R.font.impact)), FontManager.createFontFamily("Impact"))
        assertEquals(FontFamily(Font(R.font.open_sans)), FontManager.createFontFamily("No such font"))
        assertEquals(FontFamily(Font(R.font.roboto)), FontManager.createFontFamily("No such font", R.font.roboto))
        val impact = FontManager.getTypeface(context, "Impact")!!
        // getTypeface falls back to the very same Impact object, while Open Sans gives a different
        // one.
        assertSame(impact, FontManager.getTypeface(context, "No such font"))
        assertNotEquals(impact, FontManager.getTypeface(context, "Open Sans"))
    }
}
