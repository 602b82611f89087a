/*
 * Draws a per-topic status badge whose look comes from a TopicState after a staggered delay.
 * ProgressCircle shows Unknown at first, waits a time scaled by delayMultiplier, then switches to
 * the incoming state. Completed goes to CompletedIndicator, and the four in-progress-like states
 * go to InProgressIndicator. Each indicator flips a started flag in a one-shot LaunchedEffect, so
 * its arc animates up from zero on first composition. CompletedIndicator shows
 * CompletedProgressCircle at once and overlays a checkmark after a fixed delay.
 */
package app.dayview.topics

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.CircleStrokeDimen
import app.resources.SpacingDp
import dayview.AnimationDuration
import app.dayview.topics2.TopicState
import app.dayview.ui.AppIcons
import kotlinx.coroutines.delay

@Composable
fun ProgressCircle(
    alpha: Float,
    topicCardState: TopicState,
    delayMultiplier: Int,
    size: Dp,
    shouldAnimate: Boolean,
) {
    // Chooses between the incoming state and the Unknown placeholder; it goes back to false every
    // time the effect restarts.
    var alreadyStarted by remember { mutableStateOf(false) }
    // Nothing in this composable assigns this holder, so it stays Unknown and is what the badge
    // shows while the delay runs.
    val finalStateRemainder = remember { mutableStateOf(TopicState.Unknown) }
    // Rebuilt whenever topicCardState changes; since the holder is Unknown, the derived value
    // equals topicCardState in every case.
    val followAlongState = remember(topicCardState) {
        derivedStateOf {
            if (topicCardState != finalStateRemainder.value) topicCardState else finalStateRemainder.value
        }
    }

    // Keyed on the derived state, so a new topic state cancels any pending wait and starts a fresh
    // one.
    LaunchedEffect(followAlongState.value) {
        alreadyStarted = false
        // Unknown, Inactive, or shouldAnimate false wait only NoDelay. Otherwise the wait is
        // TopicFullLength times delayMultiplier, so a multiplier of 3 waits three full lengths,
        // and max raises a zero or negative product to NoDelay.
        val delayTime = when {
            topicCardState == TopicState.Unknown || topicCardState == TopicState.Inactive || !shouldAnimate -> AnimationDuration.NoDelay.duration.toLong()
            else -> Integer.max((AnimationDuration.TopicFullLength.duration * delayMultiplier), AnimationDuration.NoDelay.duration).toLong()
        }
        delay(delayTime)
        alreadyStarted = true
    }

    // Until the delay ends this is Unknown, so the badge first draws the quarter-width in-progress
    // look.
    val topicUIState = if (alreadyStarted) followAlongState.value else finalStateRemainder.value

    when (topicUIState) {
        // Active gets a half-width inner arc and the other three a quarter; only Completed changes
        // the look, and any other state draws nothing.
        TopicState.InProgress,
        TopicState.Active,
        TopicState.Unknown,
        TopicState.Inactive -> InProgressIndicator(
            alpha = alpha,
            size = size,
            color = topicUIState.borderColor,
            backgroundColor = topicUIState.backgroundColor,
            widthFraction = if (topicUIState == TopicState.Active) {
                .5f
            } else {
                .25f
            }
        )

        TopicState.Completed -> CompletedIndicator()
        else -> {
        }
    }
}

@Composable
private fun InProgressIndicator(
    alpha: Float,
    size: Dp,
    color: Color,
    backgroundColor: Color,
    widthFraction: Float = .25f
) {
    var started by remember { mutableStateOf(false) }
    // Runs from 0 to alpha over ProgressCircleAnim once started flips on first composition; the
    // value scales the outer arc's sweep, not its opacity.
    val animatedAlpha: Float by animateFloatAsState(
        targetValue = if (started) alpha else 0f,
        animationSpec = tween(durationMillis = AnimationDuration.ProgressCircleAnim.duration)
    )

    LaunchedEffect(true) {
        started = true
    }

    // Uses the dp number directly: a size of 40.dp gives a full stroke of 14, and an inner stroke
    // of 3.5 at fraction .25 or 7 at .5.
    val fullStrokeWidth = (size.value * .35).toFloat()
    val strokeWidth = fullStrokeWidth * widthFraction

    // Three canvases stack on the center: a filled background disk at full size, a fixed inner arc
    // at half size, and a growing outer arc at 0.8 size.
    Box(modifier = Modifier.size(size)) {
        Canvas(
            modifier = Modifier
                .size(size)
                .align(Alignment.Center)
        ) {
            // The Dp parameter shadows the draw scope's size here, so the radius is half the badge
            // size and the disk fills the box.
            drawCircle(
                color = backgroundColor,
                radius = size.toPx() / 2
            )
        }
        Canvas(
            modifier = Modifier
                .size((size.value * .5).dp)
                .align(Alignment.Center)
        ) {
            drawArc(
                color = color,
                startAngle = CircleStrokeDimen.CircleStartAngle.floatVal,
                sweepAngle = CircleStrokeDimen.CircleSweepAngle.floatVal,
                useCenter = false,
                style = Stroke(width = strokeWidth, cap = StrokeCap.Round)
            )
        }
        Canvas(
            modifier = Modifier
                .size((size.value * .8).dp)
                .align(Alignment.Center)
        ) {
            // With alpha 1 the sweep reaches the full CircleSweepAngle; a smaller alpha stops the
            // arc short of it.
            drawArc(
                color = color,
                startAngle = CircleStrokeDimen.CircleStartAngle.floatVal,
                sweepAngle = animatedAlpha * CircleStrokeDimen.CircleSweepAngle.floatVal,
                useCenter = false,
                style = Stroke(width = fullStrokeWidth, cap = StrokeCap.Round)
            )
        }
    }
}

@Composable
private fun BoxScope.CompletedProgressCircle(size: Dp) {
    val activeColor = MaterialTheme.colors.primary
    val backgroundColor = MaterialTheme.colors.surface
    val completedColor = MaterialTheme.colors.secondary

    var started by remember { mutableStateOf(false) }
    val progress: Float by animateFloatAsState(
        targetValue = if (started) 1f else 0f,
        animationSpec = tween(durationMillis = AnimationDuration.ProgressCircleAnim.duration)
    )

    LaunchedEffect(true) {
        started = true
    }

    Box(
        modifier = Modifier
            .size(size)
            .align(Alignment.Center)
    ) {
        Canvas(
            modifier = Modifier
                .size((size.value * .8).dp)
                .align(Alignment.Center)
        ) {
            // Paints the surface disk, then a thin full ring in secondary, then the primary arc on
            // top. That arc grows from zero to CircleSweepAngle as progress goes from 0 to 1.
            drawCircle(color = backgroundColor)
            drawArc(
                color = completedColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
            )
            drawArc(
                activeColor,
                CircleStrokeDimen.CircleStartAngle.floatVal,
                progress * CircleStrokeDimen.CircleSweepAngle.floatVal,
                false,
                style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}

@Composable
private fun CompletedIndicator() {

    // checkmarkShown gates the circle and starts true, so the circle appears at once;
    // indicatorShown gates the checkmark image.
    var checkmarkShown by remember { mutableStateOf(true) }
    var indicatorShown by remember { mutableStateOf(false) }

    LaunchedEffect(true) {
        // Waiting TopicCompleteCircleFull lets the circle play before the checkmark appears.
        delay(AnimationDuration.TopicCompleteCircleFull.duration.toLong())
        indicatorShown = true
        delay(AnimationDuration.TopicCompleteCheck.duration.toLong())
    }

    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(start = SpacingDp.XtraSmall.dp, end = SpacingDp.SmallOne.dp),
        contentAlignment = Alignment.Center
    ) {
        AnimatedVisibility(
            visible = checkmarkShown,
            enter = enterTransition(),
            exit = exitTransition()
        ) {
            CompletedProgressCircle(
                size = SpacingDp.XLarge.dp
            )
        }

        AnimatedVisibility(
            visible = indicatorShown,
            enter = enterTransition(),
            exit = exitTransition()
        ) {
            // Composed after the circle in the same centered Box, so the checkmark is drawn over
            // it.
            Image(
                painter = painterResource(AppIcons.Checkmark),
                contentDescription = "",
                modifier = Modifier
                    .size(SpacingDp.MediumThree.dp)
                    .align(Alignment.Center),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
