/*
 * Shares the navigation contents: the three plain composables are wrapped under distinct fixed
 * keys, while the RowScope editor label is stored unwrapped.
 */
package app.meme.ui

import androidx.compose.runtime.internal.composableLambdaInstance

object NavigationButtons {
    val closeNavContent = composableLambdaInstance(-985531898, false, CloseNavContent)
    val openInEditorContent = OpenInEditorContent
    val previousNavContent = composableLambdaInstance(-985537781, false, PreviousNavContent)
    val nextNavContent = composableLambdaInstance(-985536025, false, NextNavContent)
}
