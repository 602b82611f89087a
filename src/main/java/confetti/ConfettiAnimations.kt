package confetti

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut

/**
 * Enter and exit transitions used by the confetti composable.
 */
/**
 * Creates a fade-in animation with the specified delay.
 *
 * @param delayMillis The delay before the animation starts, in milliseconds.
 * @return An [EnterTransition] that describes the fade-in animation.
 */
fun fadeIn(delayMillis: Int = 0): EnterTransition {
    // The named animationSpec argument resolves to the Compose fadeIn, not this function, so this
    // does not recurse. The fade runs 500 ms after the delay.
    return fadeIn(
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = delayMillis,
            easing = FastOutSlowInEasing
        )
    )
}

/**
 * Creates a fade-out animation with the specified delay.
 *
 * @param delayMillis The delay before the animation starts, in milliseconds.
 * @return An [ExitTransition] that describes the fade-out animation.
 */
fun fadeOut(delayMillis: Int = 0): ExitTransition {
    // Resolves to the Compose fadeOut in the same way; it ends 500 ms after delayMillis, e.g. at
    // 700 ms for a 200 ms delay.
    return fadeOut(
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = delayMillis,
            easing = FastOutSlowInEasing
        )
    )
}

/**
 * Creates a scale-in animation with no delay.
 *
 * @return An [EnterTransition] that describes the scale-in animation.
 */
fun scaleInImmediate(): EnterTransition {
    // The 500 ms length matches the fades, so paired scale and fade transitions finish together.
    return scaleIn(
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing
        )
    )
}

/**
 * Creates a scale-out animation with no delay.
 *
 * @return An [ExitTransition] that describes the scale-out animation.
 */
fun scaleOutImmediate(): ExitTransition {
    return scaleOut(
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing
        )
    )
}
