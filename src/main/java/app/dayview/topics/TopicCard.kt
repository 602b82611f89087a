/*
 * Renders one topic as a clickable card showing its duration and title, styled by the topic's
 * TopicState. The card first draws with a local status that stays TopicState.Unknown. After a
 * delay staggered by the topic's index in the day, it switches to the model's state, so the cards
 * reveal one after another. Clicks reach the callback only when preview mode is on or the shown
 * state has started.
 */
package app.dayview.topics

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import dayview.AnimationDuration
import app.dayview.topics2.TopicCardModel
import app.dayview.topics2.TopicState
import app.dayview.ui.R
import app.resources.CornerRadius
import app.resources.SpacingDp
import app.ui.utils.UiFlags
import kotlinx.coroutines.delay

/**
 * The card that shows each topic in the list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TopicCard(model: TopicCardModel, animate: Boolean, onClick: (TopicCardModel) -> Unit) {
    val topicTitle = model.title
    val topicDuration = model.durationMinutes
    val resources = LocalContext.current.resources
    // The minute count picks the plural form and also fills the format argument.
    val durationLabel = resources.getQuantityString(R.plurals.duration_minutes, topicDuration, topicDuration)
    val isCardOpened = remember { mutableStateOf(false) }
    val cardStatus = remember { mutableStateOf(TopicState.Unknown) }
    // Since cardStatus stays Unknown, this always yields model.state; keying on model.state
    // rebuilds it whenever the state changes, which restarts the effect below.
    val isNewTopicAdded = remember(model.state) { derivedStateOf { if (model.state != cardStatus.value) model.state else cardStatus.value } }
    LaunchedEffect(isNewTopicAdded.value) {
        // Closing first makes each state change show the Unknown styling again until the delay
        // ends.
        isCardOpened.value = false

        // For example, with a TopicFullLength duration d and indexInDay 2, the wait is max(2d,
        // NoDelay); Unknown, Inactive or non-animated cards wait only NoDelay.
        val delayDuration = if (model.state != TopicState.Unknown && model.state != TopicState.Inactive && animate) {
            AnimationDuration.TopicFullLength.duration.let {
                maxOf(it * model.indexInDay, AnimationDuration.NoDelay.duration)
            }.toLong()
        } else AnimationDuration.NoDelay.duration.toLong()

        delay(delayDuration)
        isCardOpened.value = true
    }

    val status = if (isCardOpened.value) isNewTopicAdded.value else cardStatus.value
    val cardShape = RoundedCornerShape(CornerRadius.TOPIC_CARD.int)
    val colors = status.backgroundColor
    val border = BorderStroke(status.borderWidth, status.borderColor)
    val elevation = status.cardElevation
    Card(
        modifier = Modifier,
        onClick = { if (UiFlags.isPreviewEnabled || status.hasStarted()) onClick(model)},
        shape = cardShape,
        backgroundColor = colors,
        border = border,
        elevation = elevation
    ) {
        Column(modifier = Modifier
            .padding(horizontal = SpacingDp.MediumTwo.dp, vertical = SpacingDp.SmallTwo.dp)
            .fillMaxWidth()) {
            Text(durationLabel, style = MaterialTheme.typography.bodySmall.copy(color = MaterialTheme.colorScheme.onSurfaceVariant))
            Text(topicTitle, style = MaterialTheme.typography.bodyLarge.copy(color = status.titleColor))
        }
    }
}
