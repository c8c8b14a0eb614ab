/*
 * Stores the given template as the holder's selected template; with a null template it changes
 * nothing.
 */
package app.meme.ui

import com.sytavik.model.MemeTemplate
import kotlin.jvm.internal.Lambda

class SelectTemplateAction(
    private val template: MemeTemplate?,
    private val holder: TemplateHolder
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        template?.let { holder.selectedTemplate.value = it }
    }
}
