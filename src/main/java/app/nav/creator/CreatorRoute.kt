package app.nav.creator

import androidx.compose.runtime.Composable
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel

// Plain forms for the Foundation issue; the Editor issue completes them.
@Composable
fun CreatorRoute(
    id: String,
    mainViewModel: MainViewModel,
    viewModel: DefaultTemplatesViewModel,
    onNavigateBack: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
}

@Composable
fun CreatorRoute(
    id: String,
    mainViewModel: MainViewModel,
    redditViewModel: RedditTemplatesViewModel,
    onNavigateBack: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
}

@Composable
fun CreatorRoute(
    id: String,
    mainViewModel: MainViewModel,
    storageViewModel: StorageViewModel,
    onNavigateBack: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
}

@Composable
fun CreatorRoute(
    id: String,
    mainViewModel: MainViewModel,
    tenorViewModel: TenorGifTemplatesViewModel,
    onNavigateBack: () -> Unit,
    onUpgradeToProClick: () -> Unit
) {
}
