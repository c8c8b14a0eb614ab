package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

private object NoValue

// Remembers the last value any collector got; a new collector gets it first when sendLast is on,
// and with skipSame a value of the flow equal to the one just sent is not sent again.
private fun <T> remembering(flow: Flow<T>, sendLast: Boolean, skipSame: Boolean): Flow<T> {
    var last: Any? = NoValue
    return flow {
        var sent: Any? = NoValue
        @Suppress("UNCHECKED_CAST")
        if (sendLast && last !== NoValue) emit((last as T).also { sent = it })
        flow.collect { value ->
            last = value
            if (!skipSame || value != sent) emit(value.also { sent = it })
        }
    }
}

/** With replay on, each new collector first gets the last value of the flow, then its values. */
class ReplayingFlow<T>(flow: Flow<T>, replay: Boolean) : Flow<T> by remembering(flow, replay, false)

/** With the cache on, each new collector gets the cached last value at once, and then only values that differ from it. */
class CachedFlow<T>(flow: Flow<T>, cache: Boolean) : Flow<T> by remembering(flow, cache, cache)
