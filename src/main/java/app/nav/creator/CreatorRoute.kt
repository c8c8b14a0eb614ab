/*
 * Opens the editor on one template picked by a route id. There is one CreatorRoute overload for
 * each source view model. Each overload searches its own loaded data for the id, works out whether
 * that data is still loading, and passes the picture's address together with a file flag and a GIF
 * flag to CreatorContent. CreatorContent picks between the editor, a progress indicator and a
 * not-found message. Loading counts only while nothing has been found, so a template that is found
 * always opens.
 */
package app.nav.creator

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designer.EditorScreen
import app.designer.LayerState.ImageSource
import com.sytavik.R
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import java.io.File
import state.UiState

// Each form finds the template by id in its view model's loaded data and opens the editor on it.
@Composable
fun CreatorRoute(
    id: String,
    mainViewModel: MainViewModel,
    viewModel: DefaultTemplatesViewModel,
    onNavigateBack: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    // The flow starts as null, which counts as loading. A loaded list that lacks the id shows not
    // found.
    val templates = viewModel.initialsFlow.collectAsState(null).value
    val template = templates?.find { it.id == id }
    // Bundled templates open from their URL as still pictures.
    CreatorContent(templates == null, template?.url, false, false, mainViewModel, onNavigateBack, onUpgradeToProClick)
}

@Composable
fun CreatorRoute(
    id: String,
    mainViewModel: MainViewModel,
    redditViewModel: RedditTemplatesViewModel,
    onNavigateBack: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    // Only Loading counts as loading; an Error with no data shows not found at once.
    val state = redditViewModel.getTemplates()
    val template = state.data?.find { it.id == id }
    CreatorContent(state is UiState.Loading, template?.url, false, false, mainViewModel, onNavigateBack, onUpgradeToProClick)
}

// A stored template's id is its file name; a .gif file opens as a GIF.
@Composable
fun CreatorRoute(
    id: String,
    mainViewModel: MainViewModel,
    storageViewModel: StorageViewModel,
    onNavigateBack: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    val context = LocalContext.current
    val state = storageViewModel.getTemplates()
    LaunchedEffect(storageViewModel) {
        // The check uses the state read on the first composition, so a list that has already been
        // read, for example by the Storage tab, is not read again.
        if (state is UiState.Loading) storageViewModel.refreshTemplates(context)
    }
    // The id is matched against the file's name, as in MemeTemplate.Storage.id: the id "cat.gif"
    // finds the path ending in "/cat.gif", which also opens as a GIF.
    val template = state.data?.find { File(it.filePath).name == id }
    CreatorContent(
        state is UiState.Loading, template?.filePath, true, template?.filePath?.endsWith(".gif") == true,
        mainViewModel, onNavigateBack, onUpgradeToProClick
    )
}

@Composable
fun CreatorRoute(
    id: String,
    mainViewModel: MainViewModel,
    tenorViewModel: TenorGifTemplatesViewModel,
    onNavigateBack: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    val state = tenorViewModel.templatesState
    // Search results are searched as well, so a GIF opened from a search is found. If an id is in
    // both lists, the loaded list's match comes first.
    val template = (state.data.orEmpty() + tenorViewModel.searchedTemplates).find { it.id == id }
    // Tenor templates always open from a URL as GIFs.
    CreatorContent(state is UiState.Loading, template?.url, false, true, mainViewModel, onNavigateBack, onUpgradeToProClick)
}

// The editor once the template is found; while its list loads, progress; else a message and back.
@Composable
private fun CreatorContent(
    loading: Boolean,
    url: String?,
    isFile: Boolean,
    isGif: Boolean,
    mainViewModel: MainViewModel,
    onNavigateBack: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    // The source is rebuilt only when url changes. isFile is not a key, but each overload passes
    // it as a constant.
    val source = remember(url) { url?.let { if (isFile) ImageSource.PathSource(it) else ImageSource.UrlSource(it) } }
    when {
        // A found source wins over the loading flag, so the editor opens even while a refresh is
        // still running.
        source != null -> EditorScreen(source, isGif, mainViewModel, onNavigateBack, onUpgradeToProClick)
        loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        else -> Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(stringResource(R.string.template_not_found))
            Button(onClick = onNavigateBack) { Text(stringResource(R.string.back)) }
        }
    }
}
