package app.meme.ui2

import app.more.MemeTemplateGrid
import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import h0.z1_2

class DefaultTemplateList(
  val templatesState: z1_2<List<Template>?>,
  val onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
  val screenChanged: Int,
  val model: DefaultTemplatesViewModel,
) : Function2<h0.g_2, Int, Unit> {
  override fun invoke(it: h0.g_2, changed: Int) {
    if (changed and 0x0B == 0x02 && it.A()) {
      it.f()
    } else {
      // A null list and an empty list are treated alike: nothing is drawn.
      val templates = templatesState.value?.takeIf { list -> list.isNotEmpty() }
      it.h(-681720712)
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
            // Passes true only when isFav is false. A value of true or null passes false.
            model.updateFavorite(template.template, template.template.isFav == false)
            Unit
          },
          it, screenChanged shr 6 and 112 or 8
        )
      }
      it.F()
    }
  }
}
