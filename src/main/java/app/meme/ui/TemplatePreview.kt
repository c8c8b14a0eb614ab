/*
 * Previews templates. MemePicture loads a file or URL through a Coil painter and keeps the image
 * invisible, with a placeholder on top, until PreviewOverlayCollector sets visibleState.
 * TemplatePreview shows nothing while selectedTemplateState is null. Otherwise it keeps the
 * current template in a TemplateHolder, which SelectTemplateAction moves through the list the
 * template came from. Setting the state to null removes the preview.
 */
package app.meme.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberImagePainter
import com.sytavik.R
import com.sytavik.model.MemeTemplate
import java.io.File

/**
 * The picture of a source: a file for FileSource, the address for UrlSource.
 */
fun MemeSource.data(): Any = when (this) {
    is MemeSource.FileSource -> File(path)
    is MemeSource.UrlSource -> url
}

/**
 * The picture, shown once it has loaded; the placeholder before that.
 */
@Composable
fun MemePicture(source: MemeSource, description: String) {
    // Coil accepts both forms that data() returns, a File or a URL string.
    val painter = rememberImagePainter(source.data())
    // The visibility flag starts false again whenever the painter changes.
    val visibleState = remember(painter) { mutableStateOf(false) }
    LaunchedEffect(painter) {
        PreviewOverlayCollector(painter, visibleState).collect()
    }
    Box {
        // The image stays laid out at alpha 0 while hidden, so the box keeps its size and the
        // placeholder is drawn over it.
        Image(painter, description, Modifier.fillMaxWidth().alpha(if (visibleState.value) 1f else 0f), contentScale = ContentScale.FillWidth)
        if (!visibleState.value) PreviewOverlayComposables.placeholderContent(currentComposer, 0)
    }
}

/**
 * The preview of a tapped template over the main screen: its picture and title, previous and next
 * through the list it came from, and "open in editor". Close or back clears the selection.
 */
@Composable
fun TemplatePreview(
    selectedTemplateState: MutableState<SelectedTemplate?>,
    onOpenInEditor: (MemeTemplate) -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    // With no selection, nothing is composed, including the back handler.
    val selected = selectedTemplateState.value ?: return
    // A new selection starts a new holder at the template that was tapped.
    val holder = remember(selected) { TemplateHolder(mutableStateOf(selected.template)) }
    val template = holder.selectedTemplate.value
    // indexOf returns −1 if the current template is not in the list, which makes previous null and
    // next the first template. At index 0 previous is null, and at the last index next is null, so
    // the matching button is disabled.
    val index = selected.templates.indexOf(template)
    val close = { selectedTemplateState.value = null }
    // While the preview is shown, back always closes it.
    BackHandler(onBack = close)
    PreviewScaffold(
        title = { Text(template.name) },
        navigationIcon = { IconButton(onClick = close) { NavigationButtons.closeNavContent(currentComposer, 0) } },
        bottomBarContent = {
            val previous = selected.templates.getOrNull(index - 1)
            val next = selected.templates.getOrNull(index + 1)
            IconButton(SelectTemplateAction(previous, holder), enabled = previous != null) {
                NavigationButtons.previousNavContent(currentComposer, 0)
            }
            Spacer(Modifier.weight(1f))
            Button(onClick = { onOpenInEditor(template) }, content = NavigationButtons.openInEditorContent)
            Spacer(Modifier.weight(1f))
            IconButton(SelectTemplateAction(next, holder), enabled = next != null) {
                NavigationButtons.nextNavContent(currentComposer, 0)
            }
        },
        adContent = {
            ProUpgradeBanner(Modifier.fillMaxWidth(), LocalContext.current.resources.getBoolean(R.bool.isPro), onUpgradeToProClick)
        }
    ) {
        // Storage templates keep a file path in url and are read from disk; every other template
        // is loaded from its address.
        MemePicture(if (template is MemeTemplate.Storage) MemeSource.FileSource(template.url) else MemeSource.UrlSource(template.url), template.name)
    }
}
