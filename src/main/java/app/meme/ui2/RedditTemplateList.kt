/*
 * Shows Reddit templates as a grid, wrapping each response template in MemeTemplate.Reddit; null
 * or empty input draws nothing. The grid's third callback saves a template to storage rather than
 * toggling a favourite.
 */
package app.meme.ui2

import app.more.MemeTemplateGrid
import com.sytavik.model.MemeTemplate
import com.sytavik.model.reddit.RedditResponse
import androidx.compose.runtime.Composable

class RedditTemplateList(
  val redditTemplates: List<RedditResponse.Template>?,
  val onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
  val onSaveToStorage: (MemeTemplate) -> Unit,
  val screenChanged: Int,
) {
  @Composable
  operator fun invoke() {
      val templates = redditTemplates?.takeIf { list -> list.isNotEmpty() }
      if (templates != null) {
        // Sized up front to the number of source templates.
        val reddit = ArrayList<MemeTemplate>(templates.size)
        for (item in templates) {
          reddit.add(MemeTemplate.Reddit(item))
        }

        MemeTemplateGrid(
          reddit,
          onTemplateSelected,
          onSaveToStorage,
        )
      }
  }
}
