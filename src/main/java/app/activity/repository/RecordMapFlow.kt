package app.activity.repository

import app.core.result.StateModel
import app.activity2.RecordUpdatable
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps an untyped source flow so each element reaches the collector through
 * UpdateActivityRecordMapCollector1; an element that is not a RecordUpdatable fails the collection.
 */
class RecordMapFlow(
    private val source: Flow<Any?>
) : Flow<StateModel.Loaded<RecordUpdatable>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<StateModel.Loaded<RecordUpdatable>>) {
        @Suppress("UNCHECKED_CAST")
        (source as Flow<RecordUpdatable>).collect(UpdateActivityRecordMapCollector1(collector))
    }
}
