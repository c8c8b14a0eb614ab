/*
 * Holds three composable lambdas, and each renders only a MenuItemDecoration with default
 * arguments, so all three draw the same content.
 */
package app.more

import androidx.compose.runtime.Composable
import app.components.MenuItemDecoration

object MorePreviews {
    val previewContentOne: @Composable () -> Unit = {
        MenuItemDecoration()
    }

    val previewContentTwo: @Composable () -> Unit = {
        MenuItemDecoration()
    }

    val previewContentThree: @Composable () -> Unit = {
        MenuItemDecoration()
    }
}
