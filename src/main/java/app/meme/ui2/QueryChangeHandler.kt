package app.meme.ui2

import h0.r0_2

/**
 * Stores each edit untrimmed. The searches trim the text themselves before querying.
 */
class QueryChangeHandler(val queryState: r0_2<String>) : Function1<String, Unit> {
  override fun invoke(it: String) {
    queryState.value = it
  }
}
