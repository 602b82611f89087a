/*
 * Draws one row of the day view: a progress circle, a gap and a topic card. Loading state comes
 * from the view model's isLoading LiveData and drives the animation of both the circle and the
 * card. A click on the card goes back to the view model as a lesson selection.
 */
package app.dayview.topics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dayview.topics2.TopicCardModel
import app.dayview.topics2.TopicState
import app.dayview.viewmodel.DayViewViewModel
import app.resources.SpacingDp

@Composable fun TopicCardRow(viewModel: DayViewViewModel, model: TopicCardModel) {
  // Before the LiveData has a value, observeAsState yields null, which is read here as not
  // loading.
  val isloading = viewModel.isLoading().observeAsState().value ?: false

  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = SpacingDp.MediumOne.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top) {
    // indexInDay is passed as the delay multiplier, so cards later in the day start their
    // animation later.
    ProgressCircle(
      alpha = model.progress,
      topicCardState = model.state,
      delayMultiplier = model.indexInDay,
      size = 30.dp,
      shouldAnimate = isloading)

    // A completed topic gets the smaller MediumOne gap after its circle; every other state gets
    // MediumFour.
    Spacer(Modifier.width(
      width = if(model.state == TopicState.Completed) SpacingDp.MediumOne.dp
    else SpacingDp.MediumFour.dp))

    TopicCard(
      model = model,
      animate = isloading,
      onClick = { id ->
        viewModel.onLessonSelected(id)
      },
    )
  }
}
