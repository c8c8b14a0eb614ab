/*
 * Lays out the preview screen as a Material Scaffold, with the caller's slots filling a black top
 * bar, a black bottom bar and a centered column. In that column, adContent is always composed
 * right after content. The Scaffold's inner padding keeps the column clear of both bars.
 */
package app.meme.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Scaffold for the preview screen: black top and bottom bars over a translucent black
 * background, with [adContent] placed below [content].
 */
@Composable
fun PreviewScaffold(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit = {},
    bottomBarContent: @Composable RowScope.() -> Unit,
    adContent: @Composable () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The Scaffold's Surface provides White as LocalContentColor, so both bars, which read
    // LocalContentColor inside their slots, also draw white content. The clickable consumes taps
    // on otherwise empty areas of the screen.
    Scaffold(
        // Takes clicks without a ripple and does nothing with them
        modifier = Modifier.clickable(
            interactionSource = MutableInteractionSource(),
            indication = null,
            onClick = NoOpAction
        ),
        topBar = {
            TopAppBar(
                title = {
                    ProvideTextStyle(MaterialTheme.typography.subtitle2) {
                        // ProvideTextStyle makes subtitle2 the default for any Text inside the
                        // title slot that sets no style of its own.
                        title()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                navigationIcon = { navigationIcon() },
                actions = { actions() },
                backgroundColor = Color.Black,
                contentColor = LocalContentColor.current
            )
        },
        bottomBar = {
            BottomAppBar(
                backgroundColor = Color.Black,
                contentColor = LocalContentColor.current
            ) {
                // Runs in the bar's RowScope, so callers can use Row modifiers such as weight on
                // their items.
                bottomBarContent()
            }
        },
        backgroundColor = Color.Black.copy(alpha = 0.85f),
        contentColor = Color.White,
        content = { padding ->
            Column(
                modifier = Modifier.padding(padding).fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Centered vertically as one group, so content and adContent sit together in the
                // middle rather than the ad being pinned against the bottom bar.
                content()
                adContent()
            }
        }
    )
}
