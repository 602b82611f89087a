/*
 * A no-argument callback that passes dayState's dayIndex to markDayEndRead. dayInfo must be
 * non-null when it is invoked, or the !! throws.
 */
package app.dayview.ui

import app.dayview.viewmodel.DayViewViewModel
import dayview.DayviewDataModel

internal class SelectItemAction(
    private val viewModel: DayViewViewModel,
    private val dayState: DayviewDataModel,
) : () -> Unit {
    override operator fun invoke() {
        selectItem()
    }

    private fun selectItem() {
        viewModel.markDayEndRead(
            dayIndex = dayState.dayInfo!!.dayIndex
        )
    }
}
