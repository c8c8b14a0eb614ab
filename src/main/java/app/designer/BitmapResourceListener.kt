/*
 * Glide request listener that turns a decoded bitmap into image content for one layer. On success
 * it wraps the bitmap as TemplateContent.Image, hands it to onLoaded, and only then stores it in
 * layerState.content. A failed load or a null bitmap goes to onFailed instead.
 */
package app.designer

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import template.TemplateContent

class BitmapResourceListener(
    private val onFailed: () -> Unit,
    private val layerState: LayerState, private val onLoaded: (TemplateContent) -> Unit
    ) : RequestListener<Bitmap> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>?,
        isFirstResource: Boolean
    ): Boolean {
        onFailed()
        // Returning true tells Glide the event is handled, so the target's own failure handling is
        // skipped.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap?,
        model: Any?,
        target: Target<Bitmap>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // Because of `also`, onLoaded runs before layerState.content is assigned, so the callback
        // still sees the old content.
        when (resource) {
            is Bitmap -> layerState.content.value = TemplateContent.Image(resource.asImageBitmap()).also(onLoaded)
            else -> onFailed()
        }
        return true
    }
}
