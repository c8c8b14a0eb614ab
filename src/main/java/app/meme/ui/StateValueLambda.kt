package app.meme.ui

import coil.compose.ImagePainter

class StateValueLambda(private val painter: ImagePainter) : () -> ImagePainter.State {
    /**
     * Read here so that snapshotFlow tracks the painter's state.
     */
    override fun invoke(): ImagePainter.State = painter.state
}
