/*
 * A RowScope button label showing the upgrade-to-pro string; UpgradeButtonHolder keeps the shared
 * reference.
 */
package app.meme.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.sytavik.R

val UpgradeButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.upgrade_to_pro))
}
