/*
 * Draws a filled close icon whose accessibility description comes from the close string resource;
 * PreviewOverlayComposables wraps it as its close button.
 */
package app.meme.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.R

val CloseButtonContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(R.string.close)
    )
}
