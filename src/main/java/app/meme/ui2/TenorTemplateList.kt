package app.meme.ui2

import androidx.compose.runtime.Composable
import app.meme.data.Resource
import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template

// Plain form for the Foundation issue; the Templates issue completes it.
@Composable
fun TenorTemplateList(
  tenorTemplates: Resource<List<Template>>,
  onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
  onSaveToStorage: (MemeTemplate) -> Unit,
) {
}
