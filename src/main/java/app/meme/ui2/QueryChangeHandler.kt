/*
 * Callback that stores each edited query text in the shared query state.
 */
package app.meme.ui2

import androidx.compose.runtime.MutableState

class QueryChangeHandler(val queryState: MutableState<String>) : Function1<String, Unit> {
  override fun invoke(it: String) {
    queryState.value = it
  }
}
