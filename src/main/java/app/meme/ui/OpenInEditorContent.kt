/*
 * A RowScope label showing the open-in-editor string; NavigationButtons holds it without extra
 * wrapping.
 */
package app.meme.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.R

val OpenInEditorContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.open_in_editor))
}
