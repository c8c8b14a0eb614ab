/*
 * Builds the home screen and the favourites screen. HomeRoute turns the state of the three
 * template view models into TemplateTabs pages. Each page goes through TemplatePage, which chooses
 * between the grid, a progress indicator and a message with an optional retry. FavoritesRoute uses
 * the same TemplatePage rules for the favourites.
 */
package app.more

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.meme.data.Resource
import app.meme.pager.TemplateTabs
import app.meme.ui2.DefaultTemplateList
import app.meme.ui2.RedditTemplateList
import app.meme.ui2.TenorTemplateList
import com.sytavik.R
import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template
import com.sytavik.ui.HomePagerState
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import state.UiState

// The bundled templates, the Reddit templates and the Tenor trending GIFs, a page each.
@Composable
fun HomeRoute(
    homePagerState: HomePagerState,
    defaultTemplatesViewModel: DefaultTemplatesViewModel,
    redditTemplatesViewModel: RedditTemplatesViewModel,
    tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onSaveToStorage: (MemeTemplate) -> Unit
) {
    // The value is null until the flow first emits, which counts as loading on the page below. An
    // empty list shows the no-templates message.
    val defaults = defaultTemplatesViewModel.initialsFlow.collectAsState(null)
    TemplateTabs(
        homePagerState,
        {
            TemplatePage(!defaults.value.isNullOrEmpty(), defaults.value == null, R.string.no_templates) {
                DefaultTemplateList(defaults, onTemplateSelected, 0, defaultTemplatesViewModel)()
            }
        },
        {
            // getTemplates is called each time this page composes.
            val state = redditTemplatesViewModel.getTemplates()
            // The Reddit message is always loading_failed with a retry, so it also appears when a
            // fetch succeeds with an empty list.
            TemplatePage(
                !state.data.isNullOrEmpty(), state is UiState.Loading, R.string.loading_failed,
                { redditTemplatesViewModel.fetchTemplates() }
            ) {
                RedditTemplateList(state.data, onTemplateSelected, onSaveToStorage, 0)()
            }
        },
        {
            val state = tenorGifTemplatesViewModel.templatesState
            // The retry is offered only after an error. An empty successful result shows
            // no_templates without a retry.
            val failed = state is UiState.Error
            TemplatePage(
                !state.data.isNullOrEmpty(), state is UiState.Loading, if (failed) R.string.loading_failed else R.string.no_templates,
                if (failed) ({ tenorGifTemplatesViewModel.fetchTrendingTemplates() }) else null
            ) {
                // The grid is composed only when hasTemplates is true, so data is non-null here.
                // Wrapping it in Success lets TenorTemplateList show the grid.
                TenorTemplateList(Resource.Success(state.data!!), onTemplateSelected, onSaveToStorage)
            }
        },
    )
}

// The favourites; with none, a message (or a progress indicator while they load).
@Composable
fun FavoritesRoute(viewModel: DefaultTemplatesViewModel, onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit) {
    val state = viewModel.uiState
    // rememberUpdatedState gives DefaultTemplateList a State that holds the latest favourites on
    // every recomposition.
    val favorites = rememberUpdatedState<List<Template>?>(state.data)
    TemplatePage(!state.data.isNullOrEmpty(), state is UiState.Loading, R.string.no_favorites) {
        DefaultTemplateList(favorites, onTemplateSelected, 0, viewModel)()
    }
}

// A page of templates: the grid when there are any, else a progress indicator while they load,
// else the message (with a retry when one is given).
@Composable
internal fun TemplatePage(
    hasTemplates: Boolean,
    loading: Boolean,
    @StringRes message: Int?,
    onRetry: (() -> Unit)? = null,
    grid: @Composable () -> Unit
) {
    // A grid starts at the top; a progress indicator or message sits in the middle.
    Box(Modifier.fillMaxSize(), contentAlignment = if (hasTemplates) Alignment.TopCenter else Alignment.Center) {
        // Templates take priority over loading, so a refresh keeps the grid visible, and loading
        // takes priority over the message. With no templates, no loading and a null message, the
        // box stays empty.
        when {
            hasTemplates -> grid()
            loading -> CircularProgressIndicator()
            message != null -> Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(message))
                if (onRetry != null) TextButton(onRetry) { Text(stringResource(R.string.retry)) }
            }
        }
    }
}
