/*
 * Renders one menu entry as a row holding an icon and a label, and the row itself takes the click,
 * so the whole entry is the tap target.
 */
package app.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.more.MenuText
import com.sytavik.R

/**
 * A menu item: an icon and a label, the whole row clickable.
 */
@Composable
fun MenuItemDecoration(
    icon: ImageVector = Icons.Filled.Info,
    label: String = stringResource(R.string.info),
    onClick: () -> Unit = {}
) {
    // clickable comes before padding, so the 8 dp of padding sits inside the clickable area and
    // the ripple.
    Row(
        Modifier.clickable(onClick = onClick).padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null content description leaves the label as the only thing accessibility reads.
        Icon(icon, null)
        MenuText(label)
    }
}
