/*
 * Holds DefaultContent wrapped once, untracked, under a fixed key, so it can be reused.
 */
package app.meme.ui

import androidx.compose.runtime.internal.composableLambdaInstance

object DefaultOverlayContent {
    val defaultContent = composableLambdaInstance(-985533762, false, DefaultContent)
}
