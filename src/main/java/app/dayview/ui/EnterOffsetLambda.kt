/*
 * Gives the incoming day's starting x offset from its full width i. A Backward target keeps +i, so
 * a 1080px day starts 1080px to the right; any other direction uses -i and enters from the left.
 */
package app.dayview.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import dayview.DayTransitionDirection
import dayview.DayviewDataModel

@OptIn(ExperimentalAnimationApi::class)
internal class EnterOffsetLambda(
    private val transitionScope: AnimatedContentTransitionScope<DayviewDataModel>,
) : (Int) -> Int {
    override fun invoke(i: Int) = if (transitionScope.targetState.transitionDirection is DayTransitionDirection.Backward) {
        i
    } else {
        -i
    }
}
