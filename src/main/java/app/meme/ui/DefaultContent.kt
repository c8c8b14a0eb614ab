/*
 * An empty composable that emits nothing; DefaultOverlayContent wraps it.
 */
package app.meme.ui

import androidx.compose.runtime.Composable

val DefaultContent: @Composable () -> Unit = {
}
