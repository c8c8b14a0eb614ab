/*
 * Mirror of NextNavContent with the before-arrow icon and the previous string, also at 32 dp, so
 * both navigation arrows keep the same size; NavigationButtons wraps it.
 */
package app.meme.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NavigateBefore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sytavik.R

val PreviousNavContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.NavigateBefore,
        contentDescription = stringResource(R.string.previous),
        modifier = Modifier.size(32.dp)
    )
}
