/*
 * Renders content with the Material button text style provided, passing StickerContentWrapper's
 * invoke as the ProvideTextStyle body so the wrapped lambda runs inside that style.
 */
package app.sticker

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable

class StickerTabContent(
    val content: @Composable () -> Unit,
    val flags: Int
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
            ProvideTextStyle(
                MaterialTheme.typography.button,
                StickerContentWrapper(content, flags)::invoke,
            )
    }
}
