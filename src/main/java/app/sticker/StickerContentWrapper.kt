/*
 * Composable holder whose invoke just renders the wrapped content lambda.
 */
package app.sticker

import androidx.compose.runtime.Composable

class StickerContentWrapper(
    val content: @Composable () -> Unit,
    val flags: Int
) {
    @Composable
    operator fun invoke() {
            content.invoke()
    }
}
