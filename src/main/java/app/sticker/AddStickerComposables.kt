/*
 * Supplies fixed content for an add-sticker button: an Add icon, a 4 dp spacer and a label
 * upper-cased in the device locale. It is a RowScope lambda, so it fits any Row-based slot, such
 * as a button's content.
 */
package app.sticker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import java.util.Locale

import com.sytavik.R

class AddStickerComposables {
    companion object {
        @JvmField
        val addStickerContent: @Composable RowScope.() -> Unit = {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = stringResource(R.string.add_sticker),
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.select_from_gallery)
                    .uppercase(Locale.getDefault()),
            )
        }
    }
}
