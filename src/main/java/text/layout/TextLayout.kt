/*
 * Builds one Android Layout at construction and keeps it, picking either a single-line
 * BoringLayout or a general layout that LayoutFactory builds from a LayoutParams bundle. It then
 * stores the visible line count and whether the text was cut off, and its accessors forward to
 * that layout, turning pixel ints into floats. Nothing changes after init, so new text, width or
 * paint needs a new instance.
 */
package text.layout

import android.text.BoringLayout
import android.text.Layout
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils

import kotlin.math.ceil

import span.MarkerSpan
import util.ResourceUtils

internal class TextLayout constructor(
        charSequence: CharSequence,
        width : Float = 0f,
        textPaint: TextPaint,
        alignment: Int = 0,
        ellipsize: TextUtils.TruncateAt? = null,
        textDirection: Int = 2,

        lineSpacingMultiplier: Float = 1f,
        lineSpacingExtra: Float = 0f,
        includePad: Boolean = true,
        maxLines: Int = Int.MAX_VALUE,
        leftIndent: Int = 0,
        rightIndent: Int = 0,
        hyphenation: Int = 0,
        // Accepted but not forwarded to the layout.
        leftIndents: IntArray? = null,
        rightIndents: IntArray? = null,
        layoutIntrinsics: LayoutIntrinsics = LayoutIntrinsics(charSequence, textPaint, textDirection)
) {

    val layout: Layout
    val lineCount: Int
    val hasEllipsis: Boolean

    init {
        val length = charSequence.length

        val textDir = ResourceUtils.textDirectionHeuristic(textDirection)

        // Codes 0 to 4 pick the alignment; any other value falls back to ALIGN_NORMAL.
        val layoutAlignment = when (alignment) {
            0 -> Layout.Alignment.ALIGN_NORMAL
            1 -> Layout.Alignment.ALIGN_OPPOSITE
            2 -> Layout.Alignment.ALIGN_CENTER
            3 -> TextAlignments.alignLeft
            4 -> TextAlignments.alignRight
            else -> Layout.Alignment.ALIGN_NORMAL
        }

        // nextSpanTransition returns length when no MarkerSpan begins or ends in the text, so a
        // smaller result means one is present. Text with a marker always takes the general path.
        val hasMarkerSpan = charSequence is Spanned &&
                charSequence.nextSpanTransition(-1, length, MarkerSpan::class.java) < length

        val boring: BoringLayout.Metrics? = layoutIntrinsics.boringMetrics.value
        // Width is rounded up, so 120.3 becomes 121 and the layout is never narrower than asked.
        val want = ceil(width).toInt()
        // BoringLayout is used only when the text measures as boring, fits in width and has no
        // marker. This path ignores lineSpacingMultiplier, lineSpacingExtra, maxLines and
        // hyphenation, and a negative width throws IllegalArgumentException at require.
        val layout = if (boring != null && layoutIntrinsics.maxWidth.value <= width && !hasMarkerSpan) {
            require(want >= 0)

                if (ellipsize == null) {
                    BoringLayout(charSequence, textPaint, want, layoutAlignment,
                            1f, 0f, boring, includePad)
                } else {
                    BoringLayout(charSequence, textPaint, want, layoutAlignment,
                            1f, 0f, boring, includePad, ellipsize, want)
                }

        } else {
            val param = LayoutParams(
                    charSequence,
                    0,
                    charSequence.length,
                    textPaint,
                    want,
                    textDir,
                    layoutAlignment,
                    maxLines,
                    ellipsize,
                    ceil(width).toInt(),
                    lineSpacingMultiplier,
                    lineSpacingExtra,
                    hyphenation,
                    includePad,
                    true,
                    leftIndent,
                    rightIndent,
                    null,
                    null,
            )
            LayoutFactory.instance.build(param)
        }
        this.layout = layout
        // Capped so callers see at most maxLines; for example, 5 laid-out lines with maxLines 3
        // give 3.
        this.lineCount = layout.lineCount.coerceAtMost(maxLines)
        // True only when the cap is reached; then the last visible line counts as cut if it
        // carries an ellipsis or ends before the end of the text.
        this.hasEllipsis = lineCount >= maxLines && run {
            val lastLine = lineCount - 1
            val ellipsisCount = layout.getEllipsisCount(lastLine)
            ellipsisCount > 0 || layout.getLineEnd(lastLine) != charSequence.length
        }
    }

    fun getLineBaseline(lineIndex: Int): Float = this.layout.getLineBaseline(lineIndex).toFloat()
    fun getLineBottom(lineIndex: Int): Float = this.layout.getLineBottom(lineIndex).toFloat()
    fun getVisibleLineEnd(lineIndex: Int): Int {
        // An ellipsis start of 0 returns the line's own end; any other value returns the full text
        // length.
        return if (this.layout.getEllipsisStart(lineIndex) == 0) this.layout.getLineEnd(lineIndex) else this.layout.text.length
    }
    fun getLineIndexForOffset(offset: Int): Int = this.layout.getLineForOffset(offset)
    fun getLineTop(lineIndex: Int): Float = this.layout.getLineTop(lineIndex).toFloat()
    fun getPrimaryHorizontal(offset: Int): Float = this.layout.getPrimaryHorizontal(offset)
}
