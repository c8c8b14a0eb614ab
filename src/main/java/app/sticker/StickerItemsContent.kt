package app.sticker

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun StickerItemsContent(
    rowItems: List<Int>,
    enabled: Boolean,
    colorFilter: ColorFilter?,
    category: StickerCategory,
    context: Context,
    onClick: (ImageBitmap, Boolean) -> Unit
) {
            // Row layout holding one square, clickable image per sticker
            Row {
            for (resId in rowItems) {
                val painter = painterResource(resId)
                val description = stringResource(com.sytavik.R.string.sticker)
                // The alpha is 1.0 when enabled and 0.5 otherwise, the same for every cell in the
                // row.
                val faded = Modifier.alpha(if (enabled) 1.0f else 0.5f)
                val cellModifier = faded.weight(1.0f).aspectRatio(1.0f)
                // The action gets enabled too, so clicks in a disabled row load nothing.
                Image(
                    painter, description,
                    cellModifier.clickable(enabled, onClick = LoadStickerImageAction(enabled, category, context, resId, onClick))
                        .padding(8.dp),
                    colorFilter = colorFilter
                )
            }
            }
}
