/*
 * Turns toolkit content states into the resources outside the relaxation category, and emits an
 * empty list for any state that is not Loaded.
 */
package com.evratia.android.toolkit.viewmodel

import app.core.result.StateModel
import app.resource.ResourceItem
import kotlinx.coroutines.flow.FlowCollector

class NonRelaxationCollector(
    private val downstream: FlowCollector<List<ResourceItem>>
) : FlowCollector<StateModel<ToolkitViewModel.ToolkitContent>> {

    override suspend fun emit(value: StateModel<ToolkitViewModel.ToolkitContent>) {

        when (value) {

            is StateModel.Loading -> { downstream.emit(listOf()) }

            is StateModel.Failure -> { downstream.emit(listOf()) }

            is StateModel.InvalidState -> { downstream.emit(listOf()) }

            is StateModel.Loaded -> {
                // Keeps every item whose category differs from "relaxation", including items with
                // a null category. Example: categories relaxation, sleep and null yield the sleep
                // and null items.
                downstream.emit(value.data.resources.filter { resource ->

                    resource.category != "relaxation"
                })
            }
        }
    }
}
