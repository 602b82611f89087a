/*
 * Draws a looping sunrise loading animation: a logo with a half disc and two arcs stacked over it,
 * each shape fading in and out during its own window of the cycle. An infinite linear transition
 * drives a timeline counted in seconds. On each frame, AnimateFloatForVisibility compares that
 * timeline with each shape's window and writes a Boolean state. AnimatedVisibility reads that
 * state to fade the shape. All sizes and paddings come from iconSize through the flooring helpers,
 * so the layers scale together.
 */
package app.ui

import android.util.Range
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.R
import kotlin.math.floor

/**
 * Sunrise-themed loading animation: a logo over which a sun and two arcs
 * fade in and out at different points of each cycle.
 *
 * @param iconSize Size in dp of the logo and of the drawn shapes.
 * @param durationMs One full animation cycle duration.
 */
@Composable
fun SunriseAnimation(
    iconSize: Int = 150,
    durationMs: Int = 2400
) {
    val transition = rememberInfiniteTransition()

    // Timeline in seconds, running linearly from 0 to the cycle length and restarting.
    val cycleSeconds = durationMs / 1000f
    // Reading the animated value through the delegate makes this composable recompose on every
    // frame, which is what lets the visibility checks below run continuously.
    val progress by transition.animateFloat(
        initialValue = 0f,
        targetValue = cycleSeconds,
        animationSpec = infiniteRepeatable(animation = tween(durationMs, easing = LinearEasing))
    )

    // The cycle is cut into six equal slices that mark the window bounds; with the default 2400
    // ms, cycleSeconds is 2.4 and each slice is 0.4 s.
    val yOffset = cycleSeconds / 6f

    // Each shape is visible only while the progress lies inside its range.
    val rayOnePass = remember { mutableStateOf(false) }
    // With the defaults, the half disc shows while progress is in (0.4, 2.3), so it fades out 0.1
    // s before the cycle restarts at 0.
    AnimateFloatForVisibility(progress, listOf(Range((1 * yOffset), cycleSeconds - 0.1f)), rayOnePass)

    val rayTwoPass = remember { mutableStateOf(false) }
    // With the defaults this window is (1.2, 1.6), the shortest of the three, centred within the
    // other two.
    AnimateFloatForVisibility(progress, listOf(Range((3 * yOffset), (4 * yOffset))), rayTwoPass)

    val glowPass = remember { mutableStateOf(false) }
    // With the defaults this window is (0.8, 2.0).
    AnimateFloatForVisibility(progress, listOf(Range((2 * yOffset), (5 * yOffset))), glowPass)

    Box(modifier = Modifier.wrapContentSize()) {
        // Nothing is drawn here, but this canvas sets the Box's width to iconSize and its height
        // to iconSize + 5 dp; the overlay canvases below use the same size.
        Canvas(
            modifier = Modifier
                .width(iconSize.dp)
                .height((iconSize + 5).dp)
                .padding(dpSteps(iconSize, 3.3f))
        ) {}
        // The top padding pushes the logo down by 80 dp at the default size of 150, so the shapes
        // drawn above sit higher in the frame.
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = "logo",
            modifier = Modifier
                .size(iconSize.dp)
                .padding(top = dpSteps(iconSize, 1.86f)),
            contentScale = ContentScale.FillWidth
        )
        // Filled half disc: the rising sun.
        AnimatedVisibility(visible = rayOnePass.value, enter = fadeIn(), exit = fadeOut()) {
            Canvas(
                modifier = Modifier
                    .width(iconSize.dp)
                    .height((iconSize + 5).dp)
                    .padding(dpSteps(iconSize, 3.3f))
            ) {
                // Without an explicit size, the arc fills the padded canvas: at size 150 the
                // padding is 45 dp, leaving 60 by 65 dp. A sweep of -180 from 0° runs
                // counter-clockwise over the top, and useCenter with Fill turns it into a filled
                // upper half.
                drawArc(
                    brush = SolidColor(Color(0xFFFFC600)),
                    startAngle = 0f,
                    sweepAngle = -180f,
                    useCenter = true,
                    style = Fill
                )
            }
        }
        // Inner arc.
        AnimatedVisibility(visible = rayTwoPass.value, enter = fadeIn(), exit = fadeOut()) {
            val strokeDivisor = 10.7f
            Canvas(
                modifier = Modifier
                    .width(iconSize.dp)
                    .height(iconSize.dp)
                    .padding(dpSteps(iconSize, 18f))
            ) {
                // Starting at 180° and sweeping 180° clockwise traces the upper half of the oval,
                // which at size 150 is 134 dp across after 8 dp padding. The stroke is floor(150 /
                // 10.7) = 14 pixels wide.
                drawArc(
                    brush = SolidColor(Color(0xFFEF6706)),
                    startAngle = 180f,
                    sweepAngle = 180f,
                    useCenter = false,
                    style = Stroke(width = frameSteps(iconSize, strokeDivisor), cap = StrokeCap.Round)
                )
            }
        }
        // Outer arc.
        AnimatedVisibility(visible = glowPass.value, enter = fadeIn(), exit = fadeOut()) {
            val strokeDivisor = 10.7f
            Canvas(
                modifier = Modifier
                    .width(iconSize.dp)
                    .height(iconSize.dp)
                    .padding(dpSteps(iconSize, 5.3f))
            ) {
                // At size 150 the 28 dp padding leaves a 94 dp oval, with the same 14-pixel stroke
                // as the other arc.
                drawArc(
                    brush = SolidColor(Color(0xFFEF6706)),
                    startAngle = 180f,
                    sweepAngle = 180f,
                    useCenter = false,
                    style = Stroke(width = frameSteps(iconSize, strokeDivisor), cap = StrokeCap.Round)
                )
            }
        }
    }
}

/**
 * Sets [visibilityState] to whether [progress] lies strictly inside one of [onRanges].
 */
@Composable
fun AnimateFloatForVisibility(progress: Float, onRanges: List<Range<Float>>, visibilityState: MutableState<Boolean>) {
    // find stops at the first matching range, and both bounds are exclusive, so progress exactly
    // at a bound counts as outside. An empty range list always yields false.
    visibilityState.value = onRanges.find { range -> progress > range.lower && progress < range.upper } != null
}

/**
 * Step-floor helpers so sizes snap to whole values.
 */
private fun frameSteps(stepCount: Int, baseValue: Float): Float =
    floor(stepCount / baseValue)

/**
 * Flooring snaps the quotient down to a whole value; for example, 150 / 3.3 = 45.45 becomes 45 dp.
 */
private fun dpSteps(stepCount: Int, baseValue: Float): Dp =
    floor(stepCount / baseValue).dp
