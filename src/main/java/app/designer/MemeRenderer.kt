/*
 * Produces the saved meme. renderMeme creates a bitmap the size of the picture and draws every
 * layer in picture pixels, through drawImageLayer or drawTextLayer. saveMeme writes any bitmap to
 * a new, uniquely named PNG in the cache directory. Text size and outline width are fractions of
 * the canvas width, so they match the editor's on-screen formulas.
 */
package app.designer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import text.layout.TextLayout
import java.io.File
import java.util.UUID

/**
 * Draws the meme at the picture's size: the background, the picture, then the layers in order.
 * Positions (Layer.position) are the layers' centres in picture pixels.
 */
fun renderMeme(context: Context, picture: ImageBitmap, layers: List<Layer>, background: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The background colour shows through wherever the picture is transparent.
    canvas.drawColor(background)
    canvas.drawBitmap(picture.asAndroidBitmap().copy(Bitmap.Config.ARGB_8888, false), 0f, 0f, null)
    // Layers are drawn in list order, so later layers cover earlier ones, as in the editor.
    for (layer in layers) when (layer) {
        is Layer.ImageLayer -> drawImageLayer(canvas, layer)
        is Layer.TextLayer -> drawTextLayer(context, canvas, layer)
    }
    return bitmap
}

/**
 * Writes the meme as a PNG into the app's cache.
 */
fun saveMeme(context: Context, bitmap: Bitmap): File =
    File(context.cacheDir, "meme-${UUID.randomUUID()}.png").also { file ->
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

/**
 * A sticker is drawn into a rectangle of scaledSize centred on its position. SRC_IN tinting keeps
 * the sticker's alpha and replaces its colour. Mirroring flips the canvas about the centre so the
 * image flips in place. save/restore keeps the flip from reaching later layers.
 */
private fun drawImageLayer(canvas: Canvas, layer: Layer.ImageLayer) {
    val size = layer.scaledSize
    val centre = layer.position
    val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    if (layer.tint.isSpecified) paint.colorFilter = PorterDuffColorFilter(layer.tint.toArgb(), PorterDuff.Mode.SRC_IN)
    canvas.save()
    if (layer.mirrored) canvas.scale(-1f, 1f, centre.x, centre.y)
    val bounds = RectF(centre.x - size.width / 2f, centre.y - size.height / 2f, centre.x + size.width / 2f, centre.y + size.height / 2f)
    canvas.drawBitmap(layer.image.asAndroidBitmap(), null, bounds, paint)
    canvas.restore()
}

/**
 * The text is laid out to the picture's width and cut with an ellipsis where it would run past
 * the picture's height.
 */
private fun drawTextLayer(context: Context, canvas: Canvas, layer: Layer.TextLayer) {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = FontManager.getTypeface(context, layer.fontName)
        // For example, fontScale 0.1 and scale 1 on a 1080 px wide canvas give 108 px.
        textSize = layer.fontScale * layer.scale * canvas.width
        color = layer.textColor.toArgb()
    }
    // The line cap is the canvas height divided by the line height, with at least one line. For
    // example, a 1920 px canvas, font spacing 120 and line spacing 1 allow 16 lines.
    val text = TextLayout(
        layer.text, canvas.width.toFloat(), paint,
        alignment = when (layer.textAlign) {
            TextAlign.Left, TextAlign.Start -> 0
            TextAlign.Right, TextAlign.End -> 1
            else -> 2
        },
        ellipsize = TextUtils.TruncateAt.END,
        lineSpacingMultiplier = layer.lineSpacing,
        maxLines = maxOf(1, (canvas.height / (paint.fontSpacing * layer.lineSpacing)).toInt())
    )
    canvas.save()
    // The layout spans the whole canvas width, so shifting it by position.x − width/2 centres it
    // horizontally. Shifting by half the bottom of the last line centres the text block
    // vertically. For example, a position of (540, 960) with a last-line bottom of 300 gives
    // translate(0, 810).
    canvas.translate(layer.position.x - canvas.width / 2f, layer.position.y - text.getLineBottom(text.lineCount - 1) / 2f)
    when (val shadow = layer.shadow) {
        is ShadowStyle.BlurShadow -> paint.setShadowLayer(shadow.radius, 0f, 0f, layer.shadowColor.toArgb())
        ShadowStyle.FillShadow -> {
            // The outline: the same text stroked in the shadow colour, under the filled text.
            paint.style = Paint.Style.STROKE
            // For example, 108 px text gets a 13.5 px outline.
            paint.strokeWidth = paint.textSize / 8
            paint.color = layer.shadowColor.toArgb()
            // The outline pass draws the layout once with the paint in stroke mode and the shadow
            // colour. The paint is then set back to fill and the text colour before the final
            // draw.
            text.layout.draw(canvas)
            paint.style = Paint.Style.FILL
            paint.color = layer.textColor.toArgb()
        }
        ShadowStyle.NoShadow -> {}
    }
    // This draws the filled text for all styles, and for BlurShadow it draws with the shadow layer
    // set above.
    text.layout.draw(canvas)
    canvas.restore()
}
