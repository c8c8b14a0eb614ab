package app.meme.ui

import coil.compose.ImagePainter

class StateValueLambda(private val overlayState: ImagePainter) : () -> ImagePainter.State {
    /**
     * Read here so that snapshotFlow tracks the painter's state.
     */
    override fun invoke(): ImagePainter.State = overlayState.state
}
