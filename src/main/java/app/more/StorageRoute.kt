/*
 * Shows the stored templates held by StorageViewModel and asks it to read them again on entering
 * composition. Each recomposition reads the current state. Loading shows progress, Error shows a
 * message, and Success turns each stored item into a MemeTemplate.Storage for the grid, where the
 * cell's button deletes that item through the view model.
 */
package app.more

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.sytavik.R
import com.sytavik.model.MemeTemplate
import com.sytavik.viewmodel.StorageViewModel
import state.UiState

/**
 * The stored pictures, newest first, read again each time the tab is shown.
 */
@Composable
fun StorageRoute(viewModel: StorageViewModel, onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit) {
    val context = LocalContext.current
    // Keyed on the view model, the refresh runs when the route enters composition and again only
    // if a different view model is passed.
    LaunchedEffect(viewModel) { viewModel.refreshTemplates(context) }
    val state = viewModel.getTemplates()
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // An error shows the same empty-storage text. A Success whose data is null becomes an
        // empty grid through orEmpty.
        when (state) {
            is UiState.Loading -> CircularProgressIndicator()
            is UiState.Error -> Text(stringResource(R.string.storage_empty))
            is UiState.Success -> MemeTemplateGrid(
                state.data.orEmpty().map { MemeTemplate.Storage(it) },
                onTemplateSelected,
                { template -> viewModel.deleteTemplate(context, (template as MemeTemplate.Storage).template) }
            )
        }
    }
}
