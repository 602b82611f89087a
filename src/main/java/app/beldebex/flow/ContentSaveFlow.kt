/*
 * Wraps the state flow of a content save so collectors receive StateModel results holding
 * (fromContent, category). Each collect subscribes upstream through a ContentSaveMapCollector that
 * carries both fixed values.
 */
package app.beldebex.flow

import app.activity2.ActivityType
import app.core.result.StateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContentSaveFlow(
    private val upstream: Flow<StateModel<ActivityType>>,
    private val fromContent: Boolean,
    private val category: String
) : Flow<StateModel<Pair<Boolean, String>>> {
    override suspend fun collect(collector: FlowCollector<StateModel<Pair<Boolean, String>>>) {
        upstream.collect(ContentSaveMapCollector(collector, fromContent, category))
    }
}
