package util

import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

object ResourceUtils {
    /**
     * 0 left to right, 1 right to left, 2 and 3 the first strong character (else left to right,
     * right to left), 4 any right-to-left character, 5 the locale; anything else as 2.
     */
    fun textDirectionHeuristic(textDirection: Int): TextDirectionHeuristic = when (textDirection) {
        0 -> TextDirectionHeuristics.LTR
        1 -> TextDirectionHeuristics.RTL
        3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
        4 -> TextDirectionHeuristics.ANYRTL_LTR
        5 -> TextDirectionHeuristics.LOCALE
        else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    }
}
