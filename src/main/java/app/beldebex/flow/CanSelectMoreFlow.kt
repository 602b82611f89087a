/*
 * Adapts a checklist state flow into a Boolean flow. Each collect subscribes to the upstream once
 * and hands every state to a new CanSelectMoreCollector bound to the same goals and category name.
 */
package app.beldebex.flow

import app.checklist.model.BeldeBexModel
import app.core.result.StateModel
import com.evratia.android.core.model.FormFieldOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CanSelectMoreFlow(
    private val upstream: Flow<StateModel<BeldeBexModel>>,
    private val goals: List<FormFieldOption>, private val categoryName: String
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(CanSelectMoreCollector(collector, goals, categoryName))
    }
}
