/*
 * Shows a sticker action as a TabItem that is selected exactly when enabled is true and that calls
 * onClick.
 */
package app.sticker

import androidx.compose.runtime.Composable

class StickerActionPanel(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val content: @Composable () -> Unit,
    val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        TabItem(
            selected = enabled,
            onClick = onClick,
            content = content,
        )
    }
}
