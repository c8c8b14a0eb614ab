/*
 * When invoked, loads a sticker resource as an ImageBitmap and passes it to onLoaded, with a flag
 * that is true only for the Shapes category.
 */
package app.sticker

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.toBitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.content.ContextCompat

class LoadStickerImageAction(
    val enabled: Boolean,
    val category: StickerCategory,
    val context: Context,
    val resId: Int,
    val onLoaded: (ImageBitmap, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Does nothing when enabled is false.
        if (enabled) when (category) {
            // Shapes are drawn from their drawable at its intrinsic size, and onLoaded is skipped
            // when the drawable is null.
            StickerCategory.Shapes -> {
                ContextCompat.getDrawable(context, resId)
                    ?.let { it.toBitmap(it.intrinsicWidth, it.intrinsicHeight).asImageBitmap() }
                    ?.let { onLoaded(it, true) }
            }
            else -> {
                // Other categories decode the resource directly as a bitmap.
                val bitmap = BitmapFactory.decodeResource(context.getResources(), resId)
                bitmap.asImageBitmap().let {
                    onLoaded(it, false) }
            }
        }
    }
}
