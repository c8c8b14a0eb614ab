/*
 * Shows a category's label string, uppercased with the device's default locale.
 */
package app.sticker

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale

@Composable
fun TabLabel(tab: StickerCategory) {
    Text(stringResource(tab.labelRes).uppercase(Locale.getDefault()))
}
