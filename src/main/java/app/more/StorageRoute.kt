package app.more

import androidx.compose.runtime.Composable
import com.sytavik.model.MemeTemplate
import com.sytavik.viewmodel.StorageViewModel

// Plain form for the Foundation issue; the Preview issue completes it.
@Composable
fun StorageRoute(viewModel: StorageViewModel, onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit) {
}
