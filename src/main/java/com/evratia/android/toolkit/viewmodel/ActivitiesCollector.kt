/*
 * Turns toolkit content states into a plain activity list. Loading, Failure and InvalidState each
 * emit an empty list, so observers clear old items, and Loaded emits the content's activities
 * unchanged.
 */
package com.evratia.android.toolkit.viewmodel

import app.activity.ActivityModel
import app.core.result.StateModel
import kotlinx.coroutines.flow.FlowCollector

class ActivitiesCollector(
    private val downstream: FlowCollector<List<ActivityModel>>
) : FlowCollector<StateModel<ToolkitViewModel.ToolkitContent>> {

    override suspend fun emit(value: StateModel<ToolkitViewModel.ToolkitContent>) {

        when (value) {

            is StateModel.Loading -> { downstream.emit(listOf()) }

            is StateModel.Failure -> { downstream.emit(listOf()) }

            is StateModel.InvalidState -> { downstream.emit(listOf()) }

            is StateModel.Loaded -> { downstream.emit(value.data.activities) }
        }
    }
}
