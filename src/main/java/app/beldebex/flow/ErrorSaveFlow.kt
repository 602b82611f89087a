/*
 * Wraps the state flow of an activity-info update so collectors receive StateModel results holding
 * (fromContent, category). Each collect routes upstream values through an ErrorSaveMapCollector
 * holding both values.
 */
package app.beldebex.flow

import app.activity2.ActivityInfoModel
import app.core.result.StateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorSaveFlow(
    private val upstream: Flow<StateModel<ActivityInfoModel>>,
    private val fromContent: Boolean,
    private val category: String
) : Flow<StateModel<Pair<Boolean, String>>> {
    override suspend fun collect(collector: FlowCollector<StateModel<Pair<Boolean, String>>>) {
        upstream.collect(ErrorSaveMapCollector(collector, fromContent, category))
    }
}
