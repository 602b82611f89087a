package app.goals.compose

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

/**
 * Horizontal slide in paired with the matching slide out.
 */
fun createSlideTransition(isForward: Boolean): ContentTransform {
    // Enter and exit share the same 500 ms tween, so old and new content move in step. Going
    // forward, new content comes from the right while old content leaves to the left.
    return createSlideIn(isForward) togetherWith createSlideOut(isForward)
}

/**
 * Slides content out horizontally; to the left when moving forward.
 */
fun createSlideOut(isForward: Boolean): ExitTransition {
    val slideSpec =
        tween<IntOffset>(
            durationMillis = 500,
            easing = LinearOutSlowInEasing,
        )

    // An offset of -fullWidth ends with the content fully past the left edge, and +fullWidth fully
    // past the right.
    return slideOutHorizontally(animationSpec = slideSpec) { fullWidth ->
        if (isForward) -fullWidth else fullWidth
    }
}

/**
 * Slides content in horizontally; from the right when moving forward.
 */
fun createSlideIn(isForward: Boolean): EnterTransition {
    val spec =
        tween<IntOffset>(
            durationMillis = 500,
            easing = LinearOutSlowInEasing,
        )

    // The initial offset is a full width, so content starts entirely off-screen and slides to 0.
    return slideInHorizontally(animationSpec = spec) { fullIntOffset ->
        if (isForward) fullIntOffset else -fullIntOffset
    }
}

/**
 * Fades new content in over 500 ms while the old content fades out over 200 ms.
 */
fun createFadeEnter(): ContentTransform {
    val fadeSpec =
        tween<Float>(
            durationMillis = 500,
            easing = LinearOutSlowInEasing,
        )

    // Fade-out is shorter than fade-in. At 200 ms the old content is fully transparent while the
    // new is still fading in.
    val fadeOutSpec =
        tween<Float>(
            durationMillis = 200,
            easing = LinearOutSlowInEasing,
        )
    return fadeIn(animationSpec = fadeSpec) togetherWith fadeOut(animationSpec = fadeOutSpec)
}
