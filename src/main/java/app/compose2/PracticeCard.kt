package app.compose2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import app.activity.ActivityModel
import app.resources.SpacingDp

import com.evratia.android.toolkit.viewmodel.ToolkitViewModel

import g0.e2_2
import g0.t0_2

import icons.diaryIconFor

import y.s0_2

@Composable
fun PracticeCard(
    activityModel: ActivityModel,
    viewModel: ToolkitViewModel,
) {
    val title = activityModel.title
    // With no diary icon for this type and subType, nothing is emitted, not even the title.
    val resId = diaryIconFor(
        type = activityModel.type,
        subType = activityModel.subType,
    ) ?: return

    Column(
        modifier = v.l_2.e(s0_2.w(y0.g_2.n, n2.g_2.n(140f))) {
            // Clicks reach the view model even for locked activities; here, being locked only
            // changes how the image is drawn.
            viewModel.onActivityClick(activityModel)
        },
    ) {
        Box(modifier = s0_2.n(y0.g_2.n)) {
            // The title doubles as the image's content description.
            LocalImageForRow(resId, activityModel.isLocked, title)
        }
        PracticeCardTitle(text = title)
    }
}

@Composable
private fun PracticeCardTitle(text: String) {
    e2_2.c(
        text = text,
        modifier = y.h0_2
            .j(
                s0_2.n(y0.g_2.n),
                horizontal = SpacingDp.XtraSmall.value,
                vertical = SpacingDp.SmallTwo.value,
            ),
        textAlign = k2.i_2.b.f(),
        style = t0_2.a.c().c(),
    )
}
