/*
 * Builds a scrollable side menu from small layout helpers that share padding, alignment and text
 * styles. MenuContent stacks section headers, rows, dividers and spacers in a fixed order:
 * settings, info, an optional upgrade card, what's new and upcoming. It reads the local context
 * and a composition-bound coroutine scope once and passes both into the settings row builders. The
 * upgrade card appears only when the isPro boolean resource is false, and its button forwards
 * clicks to the caller's callback.
 */
package app.more

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sytavik.R

/**
 * The upgrade callback is passed in by the caller and only forwarded to the card's button, so this
 * menu holds no navigation of its own.
 */
@Composable
fun MenuContent(onUpgradeToProClick: () -> Unit) {
    val context: Context = LocalContext.current
    // The scope is remembered across recompositions and cancelled when this composable leaves the
    // composition, so any coroutine started in it stops with the menu.
    val scope = rememberCoroutineScope()

    Surface(color = MaterialTheme.colors.surface,
            elevation = if (isSystemInDarkTheme()) AppBarDefaults.TopAppBarElevation else 0.dp) {
        // Scroll is applied before padding, so the 12.dp inset sits inside the scrolled content
        // and moves with it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(12.dp)
        ) {
            SectionHeader(stringResource(R.string.settings))
            SpaceBetweenRow {
                SettingsItems.SettingsContent(context, scope)
            }
            Divider()
            SpaceBetweenRow {
                // The call returns a row-scoped composable, which is then invoked with this row's
                // RowScope.
                SpaceBetweenRowContent(context, scope)(this)
            }
            Divider()
            MenuSpacer()
            SectionHeader(stringResource(R.string.info))
            SpaceBetweenRow {
                MenuItems.QuickSettings()
            }
            // The card is left out of the composition entirely, not just hidden, when the isPro
            // resource is true.
            if (!LocalContext.current.resources.getBoolean(R.bool.isPro)) {
                RoundedSurface(
                    onClick = onUpgradeToProClick
                )
            }
            SectionHeader(stringResource(R.string.whats_new))
            CenteredRow {
                MenuItems.WhatsNew()
            }
            Divider()
            MenuSpacer()
            SectionHeader(stringResource(R.string.upcoming))
            CenteredRow {
                MenuItems.Upcoming()
            }
        }
    }
}

@Composable
fun MenuText(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.body2
    )
}

/**
 * This shares its name with the Material divider, so the body calls that one by full package path;
 * an unqualified call would resolve to this function and recurse.
 */
@Composable
fun Divider() {
    androidx.compose.material.Divider(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    )
}

@Composable
fun SectionHeader(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.subtitle2.copy(fontSize = 15.sp)
    )
}

/**
 * It uses the same 8.dp padding and vertical centering as SpaceBetweenRow, but keeps Row's default
 * start arrangement, so children pack to the left.
 */
@Composable
fun CenteredRow(content: @Composable RowScope.() -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        content = content
    )
}

/**
 * The first and last children are pushed to the row's edges, and any others are spread evenly
 * between them.
 */
@Composable
fun SpaceBetweenRow(content: @Composable RowScope.() -> Unit) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        content = content
    )
}

@Composable
fun MenuSpacer() {
    Spacer(Modifier.height(8.dp))
}

@Composable
fun RoundedSurface(
    onClick: () -> Unit
) {
    Surface(
        elevation = 0.dp,
        color = MaterialTheme.colors.surface,
        shape = RoundedCornerShape(25),
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        border = BorderStroke(1.dp, MaterialTheme.colors.onSurface)
    ) {
        Column(Modifier.padding(12.dp)) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                Modifier
                    .height(IntrinsicSize.Min)
                    .defaultMinSize(minHeight = 48.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // This column takes 92% of the row width, for example 276.dp of a 300.dp row,
                // leaving the rest empty at the end.
                Column(Modifier.fillMaxWidth(0.92F)) {
                    Text(
                        text = stringResource(R.string.title_go_pro),
                        style = MaterialTheme.typography.h6.copy(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Spacer(modifier = Modifier.height(7.dp))
                    Text(
                        text = stringResource(R.string.highlight_go_pro),
                        style = MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.Normal
                        )
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    OutlinedButton(
                        onClick = onClick,
                        content = { Text(stringResource(R.string.btn_go_pro)) },
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = MaterialTheme.colors.secondary),
                        shape = RoundedCornerShape(50)
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
