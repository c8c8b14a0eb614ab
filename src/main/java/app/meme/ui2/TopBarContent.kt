package app.meme.ui2

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

// A back navigation button shown at the leading edge of the top bar.
class TopBarContent(
  val onBack: () -> Unit,
  val screenChanged: Int,
) {
  @Composable
  operator fun invoke() {
      IconButton(onBack, content = TemplateBarActions.backButtonContent)
  }
}
