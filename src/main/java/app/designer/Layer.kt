/*
 * Observable model of the items on a design canvas. Every property is a Compose mutableStateOf
 * delegate, so reading it during composition subscribes to it and writing it triggers
 * recomposition. Layer holds the placement shared by every kind of item, TextLayer adds text
 * styling, and ImageLayer adds the bitmap with its display flags and base size. Constructor
 * arguments only seed the initial state values.
 */
package app.designer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import java.util.UUID
import kotlin.math.roundToInt

/**
 * Being sealed, a `when` over Layer can be exhaustive with just TextLayer and ImageLayer.
 */
sealed class Layer(
    id: String,
    scale: Float,
    positionY: kotlin.Float,
    position: Offset
) : CanvasItem(id) {
    var position by mutableStateOf(position)
    var scale by mutableStateOf(scale)
    var positionY by mutableStateOf(positionY)

    /**
     * The id defaults to a fresh random UUID string, so each new layer gets a distinct id unless
     * the caller supplies one.
     */
    class TextLayer(
            text: String,
            textAlign: TextAlign,
            shadow: ShadowStyle,
            textColor: Color,
            shadowColor: Color,
            fontName: String,
            fontScale: kotlin.Float,
            scale: Float,
            positionY: kotlin.Float,
            position: Offset,
            lineSpacing: Float,
            id: String = UUID.randomUUID().toString(),
        ) : Layer(
        id, scale, positionY, position
    ) {
        var text by mutableStateOf(text)
        var textAlign by mutableStateOf(textAlign)
        var shadow by mutableStateOf(shadow)
        var textColor by mutableStateOf(textColor)
        var shadowColor by mutableStateOf(shadowColor)
        var fontName by mutableStateOf(fontName)
        // Held separately from the inherited scale, so changing one does not change the other.
        var fontScale by mutableStateOf(fontScale)
        var lineSpacing by mutableStateOf(lineSpacing)
    }

    class ImageLayer(
        image: ImageBitmap,
        tint: Color,
        mirrored: Boolean,
        locked: Boolean,
        size: IntSize,
        scale: Float,
        positionY: kotlin.Float,
        position: Offset,
        id: String = UUID.randomUUID().toString(),
    ) : Layer(
        id, scale, positionY, position
    ) {
        /**
         * Assigning a new image does not update size. The two are independent states, so a caller
         * swapping images must set size itself if it should change.
         */
        var image by mutableStateOf(image)
        var tint by mutableStateOf(tint)
        var mirrored by mutableStateOf(mirrored)
        var locked by mutableStateOf(locked)
        /**
         * scaledSize scales both sides by scale and rounds each to the nearest int, halves
         * upward. For example, 100×50 with scale 1.5 gives 150×75, and 101 with 0.5 gives 51.
         */
        var size by mutableStateOf(size)

        // Size multiplied by the layer's current scale factor
        val scaledSize get() =
            IntSize(
                width = (size.width * scale).roundToInt(),
                height = (size.height * scale).roundToInt()
            )
    }
}
