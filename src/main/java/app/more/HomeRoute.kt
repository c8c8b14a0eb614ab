package app.more

import androidx.compose.runtime.Composable
import com.sytavik.model.MemeTemplate
import com.sytavik.ui.HomePagerState
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel

// Plain forms for the Foundation issue; the Templates issue completes them.
@Composable
fun HomeRoute(
    homePagerState: HomePagerState,
    defaultTemplatesViewModel: DefaultTemplatesViewModel,
    redditTemplatesViewModel: RedditTemplatesViewModel,
    tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onSaveToStorage: (MemeTemplate) -> Unit
) {
}

@Composable
fun FavoritesRoute(viewModel: DefaultTemplatesViewModel, onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit) {
}
