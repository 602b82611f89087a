/*
 * Adapts an untyped source flow so that each element reaches the collector wrapped as
 * StateModel.Loaded<RecordUpdatable>.
 */
package app.activity.repository

import app.core.result.StateModel
import app.activity2.RecordUpdatable
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateRecordFlow6(
    private val source: Flow<Any?>
) : Flow<StateModel.Loaded<RecordUpdatable>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<StateModel.Loaded<RecordUpdatable>>) {
        source.collect(UpdateRecordCollector6(collector))
    }

    private inner class UpdateRecordCollector6<T>(private val collector: FlowCollector<StateModel.Loaded<RecordUpdatable>>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Throws for any element that is not a RecordUpdatable, null included, which ends the
            // collection; otherwise it smart-casts value for Loaded below.
            value as RecordUpdatable
            collector.emit(
                StateModel.Loaded(
                    value
                )
            )
        }
    }
}
