/*
 * Holds a composable lambda, created once as an object property, that draws the filled add icon
 * with the new-meme string as its content description.
 */
package app.more

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.sytavik.R

object ComposableSingletons {
    val newMemeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Add,
            stringResource(R.string.new_meme)
        )
    }
}
