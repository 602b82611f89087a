/*
 * Lays out a practice row as one horizontally scrollable line of PracticeCard items, each handed
 * the same ToolkitViewModel.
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
import androidx.compose.ui.Modifier
import model.ToolkitRow
import app.resources.SpacingDp
import com.evratia.android.toolkit.viewmodel.ToolkitViewModel

@Composable
fun ToolkitPracticeRow(practiceRow: ToolkitRow.PracticeRow, toolkitViewModel: ToolkitViewModel) {
    // With more than two activities the cards start at the left and scroll; with two or fewer they
    // are centered in the full width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = SpacingDp.SmallThree.dp)
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = if (practiceRow.activityList.size > 2) Arrangement.Start else Arrangement.Center,
    ) {
        // A Large gap precedes the first card, and a SmallThree gap follows every card, including
        // the last one.
        Spacer(modifier = Modifier.width(SpacingDp.Large.dp))
        practiceRow.activityList.forEach { practiceCardItem ->
            PracticeCard(practiceCardItem, toolkitViewModel)
            Spacer(modifier = Modifier.width(SpacingDp.SmallThree.dp))
        }
    }
}
