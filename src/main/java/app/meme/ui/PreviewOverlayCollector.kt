/*
 * Mirrors an image painter's loading outcome into a boolean state that is true only on success.
 */
package app.meme.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import coil.compose.ImagePainter

// collects state and updates visibility
class PreviewOverlayCollector(
    private val painter: ImagePainter,
    private val visibleState: MutableState<Boolean>
) {
    /**
     * Suspends until its coroutine is cancelled, because snapshotFlow never completes by itself.
     */
    suspend fun collect() {
        val flow = snapshotFlow(StateValueLambda(painter))
        flow.collect(VisibilityCollector(visibleState))
    }
}
