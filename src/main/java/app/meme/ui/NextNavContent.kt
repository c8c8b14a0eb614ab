/*
 * Draws the next-arrow icon at a fixed 32 dp, with the next string as its description;
 * NavigationButtons wraps it as its next button content.
 */
package app.meme.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sytavik.R

val NextNavContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.NavigateNext,
        contentDescription = stringResource(R.string.next),
        modifier = Modifier.size(32.dp)
    )
}
