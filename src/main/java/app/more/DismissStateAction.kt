/*
 * A callback that clears the given boolean state by setting it to false.
 */
package app.more

import androidx.compose.runtime.MutableState

class DismissStateAction(
    private val state: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        state.value = false
    }
}
