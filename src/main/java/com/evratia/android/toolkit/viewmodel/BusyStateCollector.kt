package com.evratia.android.toolkit.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Dismisses the view model's loading indicator when [<code>true</code>] is collected
 * and shows it when [<code>false</code>] is collected.
 */
class BusyStateCollector(private val viewModel: ToolkitViewModel) : FlowCollector<Boolean> {

    /**
     * Called on the collecting coroutine. When launched from setupContentSubscriptions, that is
     * viewModelScope's main-thread dispatcher.
     */
    override suspend fun emit(value: Boolean) = updateLoading(value)

    private fun updateLoading(value: Boolean) {

        when(value) {

            true -> viewModel.loadingHolder.dismiss()

            false -> viewModel.loadingHolder.show()
        }
    }
}
