/*
 * Maps each preferences snapshot to the stored sticker-use count and emits 0 while
 * numStickersUsedKey has no value.
 */
package app.sticker

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NumStickersUsedFlow(
    val upstream: Flow<Preferences>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect { value ->
                collector.emit(value[numStickersUsedKey] ?: 0)
        }
    }
}
