/*
 * Turns each checklist state into whether one more goal may be picked in a category. The result is
 * true only while the goal count is below that category's maxGoalsToTrack, so a max of 3 with 2
 * goals gives true and with 3 gives false.
 */
package app.beldebex.flow

import app.checklist.model.BeldeBexModel
import app.core.result.StateModel
import com.evratia.android.core.model.FormFieldOption
import kotlinx.coroutines.flow.FlowCollector

internal class CanSelectMoreCollector(
    private val downstream: FlowCollector<Boolean>,
    private val goals: List<FormFieldOption>, private val categoryName: String
) : FlowCollector<StateModel<BeldeBexModel>?> {
    override suspend fun emit(value: StateModel<BeldeBexModel>?) {
        val loaded = value as? StateModel.Loaded<BeldeBexModel>
        // Loading, failed or null states yield no categories, so the result is false.
        val categories = loaded?.data?.content?.categories.orEmpty()
        // An unknown category allows no selection at all
        val expectedMax = categories.find { category ->
            category.name == categoryName
        }?.maxGoalsToTrack ?: 0
        downstream.emit(goals.size < expectedMax)
    }
}
