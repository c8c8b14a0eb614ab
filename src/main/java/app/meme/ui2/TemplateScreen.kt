package app.meme.ui2

import app.meme.data.Resource
import app.meme.pager.TemplateTabs
import app.meme.pager.rememberTemplatePagerState
import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Template search screen: a top bar with the search field and a back
// button and, once the query is not blank, tabs with the matching
// default, Reddit and Tenor GIF templates.
@Composable
fun TemplateScreen(
  defaultTemplatesViewModel: DefaultTemplatesViewModel,
  redditTemplatesViewModel: RedditTemplatesViewModel,
  tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
  onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
  onSaveToStorage: (MemeTemplate) -> Unit,
  onNavigateBack: () -> Unit,
) {
  val pagerState = rememberTemplatePagerState()

  // Query state, saved across configuration changes.
  val queryState = rememberSaveable { mutableStateOf("") }

  val content: @Composable (PaddingValues) -> Unit = { padding ->
      // Each source is searched again only when the query changes.
      val defaultQuery = readQuery(queryState)
      val defaultTemplatesFlow = remember(defaultQuery) {
        // The untrimmed text is the key, but the search gets the trimmed text. So typing a
        // trailing space starts a new search with the same terms.
        defaultTemplatesViewModel.searchTemplates(readQuery(queryState).trim())
      }
      // Stays an empty list until the default flow emits.
      val defaultTemplates = defaultTemplatesFlow.collectAsState(
        emptyList<Template>()
      )

      val redditQuery = readQuery(queryState)
      val redditTemplates = remember(redditQuery) {
        // The Reddit result is kept as returned rather than collected.
        redditTemplatesViewModel.searchTemplates(readQuery(queryState).trim())
      }

      val tenorQuery = readQuery(queryState)
      val tenorTemplatesFlow = remember(tenorQuery) {
        tenorGifTemplatesViewModel.searchTemplates(readQuery(queryState).trim())
      }
      // Stays Resource.Loading until the Tenor flow emits.
      val tenorTemplates = tenorTemplatesFlow.collectAsState(
        Resource.Loading()
      )

      // The three searches above run for blank queries too. Only the tabs are withheld.
      if (!readQuery(queryState).isBlank()) {
        TemplateTabs(
          pagerState,
          { DefaultTemplateList(defaultTemplates, onTemplateSelected, 0, defaultTemplatesViewModel)() },
          {
            RedditTemplateList(
              redditTemplates, onTemplateSelected, onSaveToStorage, 0
            )()
          },
          { TenorTemplateList(tenorTemplates.value, onTemplateSelected, onSaveToStorage) },
          Modifier.padding(padding),
        )
      }
  }

  // Top app bar with the search field as title and the back button.
  val topBar: @Composable () -> Unit = {
      val elevation = if (isSystemInDarkTheme()) AppBarDefaults.TopAppBarElevation else 0.dp
      val barColor = MaterialTheme.colors.surface
      TopAppBar(
        title = { SearchContent(queryState)() },
        navigationIcon = { TopBarContent(onNavigateBack, 0)() },
        backgroundColor = barColor,
        elevation = elevation,
      )
  }

  Scaffold(topBar = topBar, content = content)
}

/**
 * Reads the current value on every call and caches nothing.
 */
fun readQuery(queryState: MutableState<String>): String {
  return queryState.value
}
