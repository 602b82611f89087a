package app.activity.repository

import app.activity.ActivityModel
import app.core.result.StateModel
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityInfoModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for BelvotiaActivityFlow.
 *
 * Composes a BelvotiaActivityInfoModel from the loaded upstream ActivityModel;
 * any other state, or a model that cannot be composed, yields a failure.
 */
class BelvotiaActivityCollector<T>(
    private val downstream: FlowCollector<StateModel<BelvotiaActivityInfoModel>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not a StateModel throws ClassCastException here.
        val state = value as StateModel<*>
        val loaded = state as? StateModel.Loaded<*>
        // Non-loaded states give a null activity; loaded data of another type throws.
        val activity = loaded?.data as ActivityModel?
        val belvotiaInfo = BelvotiaActivityInfoModel.fromActivityInfo(activity)

        // Every upstream value yields exactly one emission, either Loaded or a single-message
        // Failure; nothing is dropped.
        val result: StateModel<BelvotiaActivityInfoModel> = if (belvotiaInfo != null) {
            StateModel.Loaded(belvotiaInfo)
        } else {
            StateModel.Failure(
                listOf("Could not compose BelvotiaActivityInfoModel")
            )
        }

        downstream.emit(result)
    }
}
