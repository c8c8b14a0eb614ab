/*
 * Draws a bottom app bar with one entry for each item in BottomNavItems.items, and marks the entry
 * equal to the current route as selected. A click on an entry goes back to the caller's
 * onItemClick with that item. The bar keeps no selection state of its own, so the highlight moves
 * only when the caller recomposes with a new current route.
 */
package app.more

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nav.creator.BottomNavItems
import app.nav.creator.NavRoute

@Composable
fun bottomBar(
    current: NavRoute.BottomNavItem,
    onItemClick: (NavRoute.BottomNavItem) -> Unit,
) {

    BottomAppBar(
        backgroundColor = MaterialTheme.colors.surface,
        cutoutShape = CircleShape,
    ) {
        Row(
            Modifier
                .padding(
                    horizontal = 8.dp,
                    vertical = 0.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // An item is selected by equality with current, so if current is not among the items
            // then no entry is highlighted.
            BottomNavItems.items.forEach { item ->
                bottomBarItem(
                    stringResource(item.labelRes),
                    item.icon,
                    current == item,
                ) {
                    onItemClick(item)
                }
            }
        }
    }
}

@Composable
fun bottomBarItem(
    label: String,
    icon: ImageVector,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // A selected item gets full content alpha and the onPrimary color. The others are dimmed to
    // disabled alpha with the onSurface color. The Icon and Text below read these values through
    // the composition locals.
    CompositionLocalProvider(
        LocalContentAlpha provides if (selected) {
            ContentAlpha.high
        } else {
            ContentAlpha.disabled
        },
        LocalContentColor provides if (
            selected
        ) {
            MaterialTheme.colors.onPrimary
        } else {
            MaterialTheme.colors.onSurface
        },
    ) {
        // The whole row, icon plus any label, is the click target.
        Row(
            modifier = Modifier.clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label also serves as the content description, so unselected items still have an
            // accessible name even though they show no text.
            Icon(
                imageVector = icon,
                contentDescription = label,
            )
            // The label is shown only next to the selected item's icon
            if (selected) {
                Text(text = label)
            }
        }
    }
}
