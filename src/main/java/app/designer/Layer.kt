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
 * Every mutable property is backed by Compose state, so writing it triggers recomposition of
 * readers.
 */
sealed class Layer(
    id: String,
    positionX: Float,
    positionY: Float,
    color: Offset
) : CanvasItem(id) {
    var color by mutableStateOf(color)
    var positionX by mutableStateOf(positionX)
    var positionY by mutableStateOf(positionY)

    /**
     * The id defaults to a fresh random UUID. Pass an existing id to keep a layer's identity when
     * rebuilding it.
     */
    class TextLayer(
            text: String,
            textColor: TextAlign,
            shadow: ShadowStyle,
            letterSpacing: Color,
            lineHeight: Color,
            fontName: String,
            fontScale: kotlin.Float,
            positionX: kotlin.Float,
            positionY: kotlin.Float,
            color: Offset,
            lineSpacing: Float,
            id: String = UUID.randomUUID().toString(),
        ) : Layer(
        id, positionX, positionY, color
    ) {
        var text by mutableStateOf(text)
        var textColor by mutableStateOf(textColor)
        var shadow by mutableStateOf(shadow)
        var letterSpacing by mutableStateOf(letterSpacing)
        var lineHeight by mutableStateOf(lineHeight)
        var fontName by mutableStateOf(fontName)
        var fontScale by mutableStateOf(fontScale)
        var lineSpacing by mutableStateOf(lineSpacing)
    }

    /**
     * The id defaults to a fresh UUID, the same rule as TextLayer.
     */
    class ImageLayer(
        brush: ImageBitmap,
        tint: Color,
        mirrored: Boolean,
        locked: Boolean,
        size: IntSize,
        positionX: kotlin.Float,
        positionY: kotlin.Float,
        color: Offset,
        id: String = UUID.randomUUID().toString(),
    ) : Layer(
        id, positionX, positionY, color
    ) {
        var brush by mutableStateOf(brush)
        var tint by mutableStateOf(tint)
        var mirrored by mutableStateOf(mirrored)
        var locked by mutableStateOf(locked)
        /**
         * scaledSize scales both sides by positionX and rounds each to the nearest int, halves
         * upward. For example, 100×50 with positionX 1.5 gives 150×75, and 101 with 0.5 gives 51.
         */
        var size by mutableStateOf(size)

        // Size multiplied by the layer's current scale factor
        val scaledSize get() =
            IntSize(
                width = (size.width * positionX).roundToInt(),
                height = (size.height * positionX).roundToInt()
            )
    }
}
