/*
 * Glide request listener for template documents. On success it launches a coroutine in scope that
 * builds element content with loadElements, passes it to onLoaded, then stores it in
 * layerState.content. A failed load or a null document calls onFailed. Both callbacks return true,
 * so Glide treats the event as handled.
 */
package app.designer

import android.content.Context
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import document.TemplateDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import template.TemplateContent
import template.loadElements

class TemplateResourceListener(
    private val onFailed: () -> Unit, private val scope: CoroutineScope,
    private val layerState: LayerState, private val context: Context,
    private val onLoaded: (TemplateContent) -> Unit
    ) : RequestListener<TemplateDocument> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<TemplateDocument>?,
        isFirstResource: Boolean
    ): Boolean {
        onFailed()
        return true
    }

    override fun onResourceReady(
        resource: TemplateDocument?,
        model: Any?,
        target: Target<TemplateDocument>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // launch always returns a job, so job is null only for a null document. That makes the
        // onFailed call below cover only that case.
        val job = when (resource) {
            is TemplateDocument -> scope.launch {
                // This runs inside the coroutine, after onResourceReady has already returned true
                // to Glide.
                val data = TemplateContent.Elements(loadElements(context, resource))
                onLoaded(data)
                // The content is assigned after onLoaded, the same order BitmapResourceListener
                // uses.
                layerState.content.value = data
            }
            else -> null
        }
        if (job == null) onFailed()
        return true
    }
}
