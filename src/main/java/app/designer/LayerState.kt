/*
 * Holds one layer's image source, its visibility flag and its loaded content. Content starts as
 * null and is later set by the resource listeners. fitToRect replaces it with a cropped copy.
 */
package app.designer

import android.graphics.Rect
import androidx.compose.runtime.mutableStateOf
import template.TemplateContent
import template.crop

class LayerState(
    val source: ImageSource, val visible: Boolean
) {
    val content = mutableStateOf<TemplateContent?>(null)

    sealed class ImageSource() {
        class UrlSource(val url: String) : ImageSource()
        class PathSource(val path: String) : ImageSource()
    }

    fun fitToRect(rect: android.graphics.Rect) {
        // Crops every element image, or the single image, to rect. The result is a new object, so
        // observers of content see the change.
        content.value = when (val current = content.value) {
            is TemplateContent.Elements -> TemplateContent.Elements(
                current.elements.map { it.copy(image = crop(it.image, rect)) }
            )
            is TemplateContent.Image -> TemplateContent.Image(crop(current.image, rect))
            // Before anything has loaded, content is still null and the crop does nothing.
            null -> null
        }
    }
}
