/*
 * Draws the same close icon and description as CloseButtonContent, but NavigationButtons wraps
 * this copy under its own key.
 */
package app.meme.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.R

val CloseNavContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(R.string.close)
    )
}
