/*
 * Builds the toolkit screen as one lazy list. It observes plans, non-relaxation resources,
 * relaxation resources and the lock flag from the view model, then turns them into a flat list of
 * ToolkitRow values and draws each one by type. The list always starts with a spacer row. After
 * it, in a fixed order, each non-empty section adds a header row and a content row.
 */
package app.compose2

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import model.ToolkitRow
import app.res.StringRes
import com.evratia.android.toolkit.viewmodel.ToolkitViewModel

@Composable
fun ToolkitColumn(viewModel: ToolkitViewModel) {
    val plans by viewModel.activities.observeAsState()
    val nonRelaxation by viewModel.nonRelaxationResources.observeAsState()
    val relaxation by viewModel.relaxationResources.observeAsState()
    val isLocked by viewModel.prescriptionLocked.observeAsState()
    // observeAsState yields null until each LiveData emits, so a null is read as an empty list or
    // as unlocked.
    val planList = plans ?: emptyList()
    val relaxationList = relaxation ?: emptyList()
    val nonRelaxationList = nonRelaxation ?: emptyList()
    val locked = isLocked ?: false
    // The Spacer row renders the toolkit title.
    val rows = mutableListOf<ToolkitRow>(ToolkitRow.Spacer())

    val arePlans = planList.isNotEmpty()
    if (arePlans) {
        rows.add(ToolkitRow.RowHeader(StringRes.plans_header))
        rows.add(ToolkitRow.PracticeRow(planList, locked))
    }
    val nonRelaxationResources = nonRelaxationList.isNotEmpty()
    if (nonRelaxationResources) {
        rows.add(ToolkitRow.RowHeader(StringRes.other_header))
        rows.add(ToolkitRow.ResourceRow(nonRelaxationList, locked))
    }
    val relaxationResources = relaxationList.isNotEmpty()
    if (relaxationResources) {
        rows.add(ToolkitRow.RowHeader(StringRes.relaxation_header))
        rows.add(ToolkitRow.ResourceRow(relaxationList, locked))
    }
    LazyColumn {
        items(
            count = rows.size,
        ) { idx ->
            val row = rows[idx]
            // Any other ToolkitRow kind draws nothing.
            when(row) {
                is ToolkitRow.Spacer -> ToolkitHeaderText()
                is ToolkitRow.RowHeader -> rowHeaderText(row)
                is ToolkitRow.ResourceRow -> resourceRow(row, viewModel)
                is ToolkitRow.PracticeRow -> ToolkitPracticeRow(row, viewModel)
                else -> {}
            }
        }
    }
}
