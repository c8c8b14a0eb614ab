package app.meme.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import coil.compose.ImagePainter

class VisibilityCollector(private val visibleState: MutableState<Boolean>) : FlowCollector<ImagePainter.State> {
    override suspend fun emit(
        value: ImagePainter.State
    ) {
        // Only Success shows the overlay, and any other value hides it.
        visibleState.value = value is ImagePainter.State.Success
    }
}
