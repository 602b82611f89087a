/*
 * Chooses how the day view animates from one day model to the next, using only the target model's
 * transitionDirection. An Initial direction gives a cross-fade timed by SLIDE_IN_MS. Any other
 * direction gives a horizontal slide timed by SLIDE_OUT_MS. The slide offsets come from
 * EnterOffsetLambda and ExitOffsetLambda, which read the same scope, so both sides always agree on
 * direction.
 */
package app.dayview.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import dayview.DayTransitionDirection
import dayview.DayviewDataModel
import app.dayview.viewmodel.DayViewViewModel

internal object ContentTransitionSpec {
    @OptIn(ExperimentalAnimationApi::class)
    fun transitionFor(
        transitionScope: AnimatedContentTransitionScope<DayviewDataModel>
    ): ContentTransform =
        if (transitionScope.targetState.transitionDirection is DayTransitionDirection.Initial) {
            // The fade in and the fade out share one duration and easing, so the outgoing and
            // incoming days finish together.
            fadeIn(
                animationSpec = tween(
                    durationMillis = DayViewViewModel.SLIDE_IN_MS,
                    easing = LinearOutSlowInEasing
                ),
            ) with fadeOut(
                animationSpec = tween(
                    durationMillis = DayViewViewModel.SLIDE_IN_MS,
                    easing = LinearOutSlowInEasing
                ),
            )
        } else {
            // Every non-Initial direction lands here; the two offset lambdas decide which side
            // each day enters from or leaves to.
            slideInHorizontally(
                initialOffsetX = EnterOffsetLambda(transitionScope),
                animationSpec = tween(
                    durationMillis = DayViewViewModel.SLIDE_OUT_MS,
                    easing = LinearOutSlowInEasing
                ),
            ) with slideOutHorizontally(
                targetOffsetX = ExitOffsetLambda(transitionScope),
                animationSpec = tween(
                    durationMillis = DayViewViewModel.SLIDE_OUT_MS,
                    easing = LinearOutSlowInEasing
                ),
            )
        }
}
