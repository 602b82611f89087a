/*
 * Maps each StateModel from an untyped source into a StateModel<RecordUpdatable>. The inner
 * collector forwards a Loaded state as Loaded when its data is an ActivityRecordUpdate that is
 * also a RecordUpdatable. Every other StateModel becomes a Failure with a fixed message. An
 * element that is not a StateModel throws instead of producing a Failure.
 */
package app.activity.repository

import app.core.result.StateModel
import app.activity2.RecordUpdatable
import goals.records.ActivityRecordUpdate
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateCombinedRecordFlow7(
    private val source: Flow<Any?>
) : Flow<StateModel<RecordUpdatable>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<StateModel<RecordUpdatable>>) {
        source.collect(UpdateCombinedRecordCollector(collector))
    }

    private inner class UpdateCombinedRecordCollector<T>(private val collector: FlowCollector<StateModel<RecordUpdatable>>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Throws for any element that is not a StateModel, null included, so only StateModel
            // values reach the mapping below.
            value as StateModel<*>
            // A Failure or any other non-Loaded state gives null here and takes the Failure
            // branch, so its own messages are replaced by the fixed one.
            val output = value as? StateModel.Loaded<*>
            // Data that is not an ActivityRecordUpdate becomes null here.
            val payload = output?.data as? ActivityRecordUpdate

            // Example: Loaded(x) with x an ActivityRecordUpdate that is also RecordUpdatable emits
            // Loaded(x). A null payload fails the is check and emits the Failure.
            when (payload is RecordUpdatable) {
                true -> collector.emit(StateModel.Loaded(payload as RecordUpdatable))
                false -> collector.emit(StateModel.Failure(
                    listOf("Value returned from combined goals repository could not be cast.")
                ))
            }
        }
    }
}
