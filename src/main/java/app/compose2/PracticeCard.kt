/*
 * Builds a 140 dp wide card for one activity: an icon thumbnail from LocalImageForRow above its
 * title. The icon is looked up from the activity's type and subtype. Tapping anywhere on the card
 * hands the model to the view model's onActivityClick.
 */
package app.compose2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.activity.ActivityModel
import app.resources.SpacingDp

import com.evratia.android.toolkit.viewmodel.ToolkitViewModel

import icons.diaryIconFor

@Composable
fun PracticeCard(
    activityModel: ActivityModel,
    viewModel: ToolkitViewModel,
) {
    val title = activityModel.title
    // A null icon makes the composable return before emitting anything, so an activity with no
    // matching icon gets no card at all.
    val resId = activityModel.type.diaryIconFor(
        subType = activityModel.subType,
    ) ?: return

    Column(
        modifier = Modifier.width(140.dp).clickable {
            viewModel.onActivityClick(activityModel)
        },
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The title also serves as the image's content description.
            LocalImageForRow(resId, activityModel.isLocked, title)
        }
        PracticeCardTitle(text = title)
    }
}

@Composable
private fun PracticeCardTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = SpacingDp.XtraSmall.dp,
                vertical = SpacingDp.SmallTwo.dp,
            ),
        textAlign = TextAlign.Start,
        style = MaterialTheme.typography.body2,
    )
}
