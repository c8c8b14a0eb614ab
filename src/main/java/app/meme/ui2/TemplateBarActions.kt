package app.meme.ui2

import com.sytavik.R
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Shared content lambdas for the top bar. As object members they are built once, so every caller
 * gets the same instances.
 */
object TemplateBarActions {
  // Hint text drawn over the empty search field.
  val searchBarContent: @Composable () -> Unit = {
      Text(
        stringResource(R.string.search_placeholder),
        style = MaterialTheme.typography.subtitle1,
      )
  }

  // Back arrow icon of the navigation button.
  val backButtonContent: @Composable () -> Unit = {
      Icon(
        Icons.Filled.ArrowBack,
        stringResource(R.string.back),
      )
  }
}
