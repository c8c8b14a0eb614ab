/*
 * Holds the shared content for the upgrade-to-pro button, a single text label; StickerUses passes
 * it to its OutlinedButton.
 */
package app.sticker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.sytavik.R

class ProButtonComposables {
    companion object {
        @JvmField
        val proButtonContent: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.get_pro))
        }
    }
}
