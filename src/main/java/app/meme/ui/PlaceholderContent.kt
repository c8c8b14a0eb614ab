/*
 * An empty composable that PreviewOverlayComposables wraps as its placeholder content.
 */
package app.meme.ui

import androidx.compose.runtime.Composable

val PlaceholderContent: @Composable () -> Unit = {
}
