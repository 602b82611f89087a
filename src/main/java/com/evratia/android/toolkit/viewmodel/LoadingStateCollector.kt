package com.evratia.android.toolkit.viewmodel

import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * When collected, this emits whether the prescription status of the loaded content is resolved,
 * and <code>false</code> for any state that is not loaded.
 * @param downstream Used to send the result of the operation
 */
class LoadingStateCollector(private val downstream: FlowCollector<Boolean>
) : FlowCollector<StateModel<ToolkitViewModel.ToolkitContent>> {

    /**
     * Each source state produces exactly one emission, so leaving Loaded sends false again. For
     * example, Loaded then Failure emits isResolved, then false.
     */
    override suspend fun emit(value: StateModel<ToolkitViewModel.ToolkitContent>) {

        when (value) {

            is StateModel.Loading -> downstream.emit(false)

            is StateModel.Failure -> downstream.emit(false)

            is StateModel.InvalidState -> downstream.emit(false)

            is StateModel.Loaded -> downstream.emit(value.data.prescriptionStatus.isResolved())
        }
    }
}
