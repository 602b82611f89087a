/*
 * Wraps a string flow so that each collector is handed to CategoryDescriptionCollector before the
 * source is collected.
 */
package app.beldebex.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StringFlow(private val source: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(CategoryDescriptionCollector(collector))
    }
}
