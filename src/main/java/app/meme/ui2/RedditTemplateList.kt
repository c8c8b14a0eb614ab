package app.meme.ui2

import app.more.MemeTemplateGrid
import com.sytavik.model.MemeTemplate
import com.sytavik.model.reddit.RedditResponse

class RedditTemplateList(
  val redditTemplates: List<RedditResponse.Template>?,
  val onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
  val onSaveToStorage: (MemeTemplate) -> Unit,
  val screenChanged: Int,
) : Function2<h0.g_2, Int, Unit> {
  override fun invoke(it: h0.g_2, changed: Int) {
    if (changed and 0x0B == 0x02 && it.A()) {
      it.f()
    } else {
      // A null or empty result draws nothing.
      val templates = redditTemplates?.takeIf { list -> list.isNotEmpty() }
      it.h(-681719958)
      if (templates != null) {
        val reddit = ArrayList<MemeTemplate>(templates.size)
        for (item in templates) {
          reddit.add(MemeTemplate.Reddit(item))
        }
        // One shift feeds both masks: 112 keeps bits 4–6 and 896 keeps bits 7–9. For example,
        // 0x9000 shifts to 0x240, and with 8 added the result is 0x248.
        val changed1 = screenChanged shr 6

        MemeTemplateGrid(
          reddit,
          onTemplateSelected,
          onSaveToStorage,
          it, changed1 and 896 or (changed1 and 112 or 8)
        )
      }
      it.F()
    }
  }
}
