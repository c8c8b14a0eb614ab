package app.meme.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sytavik.model.MemeTemplate

// Plain form for the Foundation issue; the Preview issue completes it.
@Composable
fun TemplatePreview(selectedTemplateState: MutableState<SelectedTemplate?>, onOpenInEditor: (MemeTemplate) -> Unit) {
}
