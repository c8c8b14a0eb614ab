/*
 * Shows the observed default templates as a grid, wrapping each model in MemeTemplate.Default
 * before handing the list over. Selection goes straight to the caller's callback, and the grid's
 * third callback flips the favourite flag through the view model.
 */
package app.meme.ui2

import app.more.MemeTemplateGrid
import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class DefaultTemplateList(
  val templatesState: State<List<Template>?>,
  val onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
  val screenChanged: Int,
  val model: DefaultTemplatesViewModel,
) {
  @Composable
  operator fun invoke() {
      // A null or empty list both become null, so nothing is drawn.
      val templates = templatesState.value?.takeIf { list -> list.isNotEmpty() }
      if (templates != null) {
        val default = ArrayList<MemeTemplate>(templates.size)
        for (item in templates) {
          default.add(MemeTemplate.Default(item))
        }
        MemeTemplateGrid(
          default,
          onTemplateSelected,
          { template: MemeTemplate ->
            template as MemeTemplate.Default
            // The new flag is true only when isFav equals false.
            model.updateFav(template.template, template.template.isFav == false)
          },
        )
      }
  }
}
