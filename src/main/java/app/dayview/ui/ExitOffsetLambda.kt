/*
 * Gives the outgoing day's final x offset from its full width i. A Backward target uses -i and
 * slides out left; any other direction uses +i and slides right, matching EnterOffsetLambda's
 * movement.
 */
package app.dayview.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import dayview.DayTransitionDirection
import dayview.DayviewDataModel

@OptIn(ExperimentalAnimationApi::class)
internal class ExitOffsetLambda(
    private val transitionScope: AnimatedContentTransitionScope<DayviewDataModel>,
) : (Int) -> Int {
    override fun invoke(i: Int): Int = if (transitionScope.targetState.transitionDirection is DayTransitionDirection.Backward) {
        -i
    } else {
        i
    }
}
