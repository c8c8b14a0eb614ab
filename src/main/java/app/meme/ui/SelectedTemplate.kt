package app.meme.ui

import androidx.compose.runtime.MutableState
import com.sytavik.model.MemeTemplate

/**
 * The template tapped, and the list it came from.
 */
data class SelectedTemplate(val template: MemeTemplate, val templates: List<MemeTemplate>)

/**
 * The template the preview shows; SelectTemplateAction moves it through the list.
 */
class TemplateHolder(val selectedTemplate: MutableState<MemeTemplate>)

/**
 * Where a previewed picture comes from.
 */
sealed class MemeSource {
    data class FileSource(val path: String) : MemeSource()
    data class UrlSource(val url: String) : MemeSource()
}
