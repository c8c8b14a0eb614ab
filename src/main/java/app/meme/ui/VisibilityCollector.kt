package app.meme.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import r5.g_2

class VisibilityCollector(private val visibleState: MutableState<Boolean>) : FlowCollector<g_2.c_2> {
    override suspend fun emit(
        value: g_2.c_2
    ) {
        // Only g_2.c_2.d_2 shows the overlay, and any other value hides it.
        visibleState.value = value is g_2.c_2.d_2
    }
}
