/*
 * A RowScope button label showing the save string, shared through PreviewOverlayComposables.
 */
package app.meme.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.R

val SaveButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.save))
}
