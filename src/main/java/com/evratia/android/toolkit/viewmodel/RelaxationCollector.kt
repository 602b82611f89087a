/*
 * Turns toolkit content states into the relaxation resources only, and emits an empty list for any
 * state that is not Loaded.
 */
package com.evratia.android.toolkit.viewmodel

import app.core.result.StateModel
import app.resource.ResourceItem
import kotlinx.coroutines.flow.FlowCollector

class RelaxationCollector(
    private val downstream: FlowCollector<List<ResourceItem>>
) : FlowCollector<StateModel<ToolkitViewModel.ToolkitContent>> {

    override suspend fun emit(value: StateModel<ToolkitViewModel.ToolkitContent>) {

        when (value) {

            is StateModel.Loading -> { downstream.emit(listOf()) }

            is StateModel.Failure -> { downstream.emit(listOf()) }

            is StateModel.InvalidState -> { downstream.emit(listOf()) }

            is StateModel.Loaded -> {
                // This is an exact, case-sensitive match and the complement of
                // NonRelaxationCollector's filter, so each resource lands in exactly one of the
                // two lists.
                downstream.emit(value.data.resources.filter { resource ->

                    resource.category == "relaxation"
                })
            }
        }
    }
}
