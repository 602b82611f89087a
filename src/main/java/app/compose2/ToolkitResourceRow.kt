/*
 * Renders one resource row as a horizontally scrollable strip of cards, one for each entry in the
 * row's resources list, all sharing the same view model. A wide spacer sits before the first card
 * and a narrow spacer follows every card. How the cards are arranged depends on how many resources
 * the row holds.
 */
package app.compose2

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evratia.android.toolkit.viewmodel.ToolkitViewModel
import model.ToolkitRow
import app.resources.SpacingDp

@Composable
internal fun resourceRow(
    resourceRow: ToolkitRow.ResourceRow,
    toolkitViewModel: ToolkitViewModel,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = SpacingDp.SmallThree.dp)
            .horizontalScroll(
                state = rememberScrollState(),
                enabled = true,
            ),
        horizontalArrangement =
            if (resourceRow.resources.size > 2) {
                // Three or more resources pack from the start so the extra cards are reached by
                // scrolling; for example, 3 items choose Start.
                Arrangement.Start
            } else {
                // Zero, one or two resources choose SpaceEvenly instead; for example, 2 items take
                // this branch.
                Arrangement.SpaceEvenly
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(
            modifier = Modifier.width(SpacingDp.Large.dp),
        )
        resourceRow.resources.forEach { item ->
            ResourceCard(
                resourceModel = item,
                viewModel = toolkitViewModel,
            )
            // Added after every card, including the last, so the strip also ends with a narrow
            // gap.
            Spacer(
                modifier = Modifier.width(SpacingDp.SmallThree.dp),
            )
        }
    }
}
