/*
 * Shows the freshly rendered meme at path and offers to share it or to copy it into storage. The
 * saved flag, reset for each path, decides what the close action is built with, so a saved meme's
 * file is treated differently on close. Closing runs through the same action from the navigation
 * button and from the back handler.
 */
package app.meme.ui

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import app.nav.creator.SaveFailedToast
import app.nav.creator.SaveSuccessToast
import com.sytavik.R
import com.sytavik.viewmodel.StorageViewModel
import java.io.File

/**
 * The meme just drawn, in path: save it into storage, share it, or close, which deletes the file
 * unless it was saved.
 */
@Composable
fun ResultPreview(path: String, storageViewModel: StorageViewModel, onClose: () -> Unit) {
    val context = LocalContext.current
    val isPro = context.resources.getBoolean(R.bool.isPro)
    var saved by remember(path) { mutableStateOf(false) }
    // The close action is rebuilt on every composition with the current !saved, so after a
    // successful save it is built with false.
    val close = DeleteFileAction(onClose, MemeSource.FileSource(path), !saved)
    // The file is decoded once per path. If decoding fails, BitmapFactory returns null and the
    // content area stays empty.
    val picture = remember(path) { File(path).inputStream().use { BitmapFactory.decodeStream(it) }?.asImageBitmap() }

    // onClose comes on a Timer thread after the interstitial.
    PreviewBackHandler(enabled = !isPro) { Handler(Looper.getMainLooper()).post(close) }
    PreviewScaffold(
        title = {},
        navigationIcon = { IconButton(onClick = close) { PreviewOverlayComposables.closeButtonContent(currentComposer, 0) } },
        bottomBarContent = {
            TextButton(
                onClick = { share(context, File(path)) },
                modifier = Modifier.weight(1f),
                content = PreviewOverlayComposables.shareButtonContent
            )
            TextButton(
                onClick = {
                    val ok = File(path).inputStream().use { storageViewModel.saveStream(context, it, false) }
                    if (ok) {
                        // Setting saved triggers a recomposition, which rebuilds close with false.
                        saved = true
                        SaveSuccessToast(context)()
                    } else {
                        SaveFailedToast(context)()
                    }
                },
                modifier = Modifier.weight(1f),
                content = PreviewOverlayComposables.saveButtonContent
            )
        },
        adContent = { ProUpgradeBanner(Modifier.fillMaxWidth(), isPro, onGetPro = NoOpAction) },
        content = {
            if (picture != null) Image(picture, stringResource(R.string.meme), Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        }
    )
}

// Sends the picture through the chooser, readable through the app's FileProvider.
private fun share(context: Context, file: File) {
    // The authority is the package name plus ".fileprovider". getUriForFile throws if no provider
    // with that authority covers the file's directory.
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    // The read grant lets the receiving app open the content URI without access to the app's
    // cache.
    val send = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    // The chooser has no title.
    context.startActivity(Intent.createChooser(send, null))
}
