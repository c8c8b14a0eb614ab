package app.meme.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor

// The search field shown as the title of the top app bar. While the
// query is empty, the localized `search_placeholder` hint is drawn
// over the field.
class SearchContent(
  val queryState: MutableState<String>,
) {
  @Composable
  operator fun invoke() {
    Box(contentAlignment = Alignment.CenterStart) {
      val fieldModifier = Modifier.fillMaxWidth()
      val query = readQuery(queryState)
      val baseStyle = MaterialTheme.typography.subtitle1
      val textStyle = baseStyle.copy(color = MaterialTheme.colors.onSurface)
      // The cursor and the text take the same colour from the colours local, so they always match.
      val cursorBrush = SolidColor(MaterialTheme.colors.onSurface)
      // The handler is rebuilt only when the query state object changes, so the text field keeps
      // the same callback instance between passes.
      val onQueryChange = remember(queryState) { QueryChangeHandler(queryState) }
      BasicTextField(
        query,
        onQueryChange,
        fieldModifier,
        textStyle = textStyle,
        singleLine = true,
        cursorBrush = cursorBrush,
      )
      // The hint shows only for a zero-length query. A query of only spaces hides the hint, yet
      // the screen shows no tabs for it either.
      if (queryState.value.length == 0) {
        // Medium content alpha, chosen by theme brightness and content colour luminance.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium, content = TemplateBarActions.searchBarContent)
      }
    }
  }
}
