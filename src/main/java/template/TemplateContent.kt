package template

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import document.TemplateDocument

/**
 * A loaded template picture: one image, or the elements (frames) of a document.
 */
sealed class TemplateContent {
    data class Image(val image: ImageBitmap) : TemplateContent()
    data class Elements(val elements: List<Element>) : TemplateContent()

    data class Element(val image: ImageBitmap)
}

/**
 * The part of image inside rect, which is first clipped to the image.
 */
fun crop(image: ImageBitmap, rect: Rect): ImageBitmap {
    val bounds = Rect(rect)
    if (!bounds.intersect(0, 0, image.width, image.height)) return image
    val bitmap = image.asAndroidBitmap()
    return Bitmap.createBitmap(bitmap, bounds.left, bounds.top, bounds.width(), bounds.height()).asImageBitmap()
}

/**
 * One element for each frame of the document, in order.
 */
fun loadElements(context: Context, document: TemplateDocument): List<TemplateContent.Element> =
    document.frames.map { TemplateContent.Element(it.asImageBitmap()) }
