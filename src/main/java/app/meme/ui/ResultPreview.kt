package app.meme.ui

import androidx.compose.runtime.Composable
import com.sytavik.viewmodel.StorageViewModel

// Plain form for the Foundation issue; the Editor issue completes it.
@Composable
fun ResultPreview(path: String, storageViewModel: StorageViewModel, onClose: () -> Unit) {
}
