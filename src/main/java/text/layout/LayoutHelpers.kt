/*
 * Gathers what is needed to lay out text on Android: alignments looked up by name, lazily computed
 * measurements, and LayoutParams, which carries every StaticLayout setting.
 * LayoutFactory.instance.build passes those settings to StaticLayout.Builder.
 */
package text.layout

import android.text.BoringLayout
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import util.ResourceUtils

/**
 * Layout.Alignment's left and right, which the platform hides; normal and opposite where missing.
 */
internal object TextAlignments {
    val alignLeft = alignment("ALIGN_LEFT", Layout.Alignment.ALIGN_NORMAL)
    val alignRight = alignment("ALIGN_RIGHT", Layout.Alignment.ALIGN_OPPOSITE)

    /**
     * The lookup by name at runtime picks the platform value when the enum has it, without naming
     * it in code.
     */
    private fun alignment(name: String, fallback: Layout.Alignment) =
        Layout.Alignment.values().firstOrNull { it.name == name } ?: fallback
}

/**
 * What a text needs before it is laid out: its boring metrics (null unless it is one plain line)
 * and its widest line.
 */
internal class LayoutIntrinsics(text: CharSequence, paint: TextPaint, textDirection: Int) {
    /**
     * isBoring returns null for text that is not boring, such as text with a line break.
     */
    val boringMetrics: Lazy<BoringLayout.Metrics?> = lazy {
        BoringLayout.isBoring(text, paint, ResourceUtils.textDirectionHeuristic(textDirection), null)
    }
    val maxWidth: Lazy<Float> = lazy {
        // Reading maxWidth also computes boringMetrics; for other text, getDesiredWidth measures
        // the widest line.
        boringMetrics.value?.width?.toFloat() ?: Layout.getDesiredWidth(text, paint)
    }
}

internal class LayoutParams(
    val text: CharSequence,
    val start: Int,
    val end: Int,
    val paint: TextPaint,
    val width: Int,
    val textDir: TextDirectionHeuristic,
    val alignment: Layout.Alignment,
    val maxLines: Int,
    val ellipsize: TextUtils.TruncateAt?,
    val ellipsizedWidth: Int,
    val lineSpacingMultiplier: Float,
    val lineSpacingExtra: Float,
    val hyphenationFrequency: Int,
    val includePadding: Boolean,
    val fallbackLineSpacing: Boolean,
    val leftIndent: Int,
    val rightIndent: Int,
    val leftIndents: IntArray?,
    val rightIndents: IntArray?,
)

/**
 * Builds a StaticLayout from LayoutParams.
 */
internal class LayoutFactory private constructor() {
    fun build(params: LayoutParams): StaticLayout = with(params) {
        // setLineSpacing takes the extra spacing first and the multiplier second. Without per-line
        // arrays, a one-element indent array applies leftIndent and rightIndent to every line,
        // because StaticLayout reuses the last entry for all later lines.
        StaticLayout.Builder.obtain(text, start, end, paint, width)
            .setTextDirection(textDir)
            .setAlignment(alignment)
            .setMaxLines(maxLines)
            .setEllipsize(ellipsize)
            .setEllipsizedWidth(ellipsizedWidth)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setHyphenationFrequency(hyphenationFrequency)
            .setIncludePad(includePadding)
            .setUseLineSpacingFromFallbacks(fallbackLineSpacing)
            .setIndents(leftIndents ?: intArrayOf(leftIndent), rightIndents ?: intArrayOf(rightIndent))
            .build()
    }

    companion object {
        val instance = LayoutFactory()
    }
}
