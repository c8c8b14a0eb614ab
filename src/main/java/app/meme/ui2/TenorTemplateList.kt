package app.meme.ui2

import androidx.compose.runtime.Composable
import app.meme.data.Resource
import app.more.MemeTemplateGrid
import app.more.TemplatePage
import com.sytavik.R
import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template

// Tenor GIFs: a progress indicator while loading, a message when the request failed; an empty
// result draws nothing.
@Composable
fun TenorTemplateList(
  tenorTemplates: Resource<List<Template>>,
  onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
  onSaveToStorage: (MemeTemplate) -> Unit,
) {
  val templates = tenorTemplates.data.orEmpty()
  val failed = tenorTemplates is Resource.Error
  TemplatePage(templates.isNotEmpty(), tenorTemplates is Resource.Loading, if (failed) R.string.loading_failed else null) {
    MemeTemplateGrid(templates.map { MemeTemplate.TenorGif(it) }, onTemplateSelected, onSaveToStorage)
  }
}
