package app.dayview.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.resources.LoadingSize
import app.ui.SunriseAnimation as sunriseAnimation

/**
 * Keeps one shared lambda instance, so every caller reuses the same object.
 */
internal object DayviewColumnLambdas {
    /**
     * The cast is unchecked. The key 805104682 is repeated in traceEventStart so trace events
     * match this lambda.
     */
    @Suppress("UNCHECKED_CAST")
    val content: AnimatedVisibilityScope.(Composer, Int) -> Unit = composableLambdaInstance(805104682, false) { _: AnimatedVisibilityScope, composer: Composer, changed: Int ->
    if (isTraceInProgress()) traceEventStart(805104682, changed, -1, "com.evratia.android.dayview.ComposableSingletons\$DayviewColumnKt.lambda-1.<anonymous> (DayviewColumn.kt:54)")
    // Loading animation at its standard size; the second argument is left at its default
    sunriseAnimation(LoadingSize.LoadingAnimationSize.intVal, 0, composer, 0, 2)
    if (isTraceInProgress()) traceEventEnd()
} as AnimatedVisibilityScope.(Composer, Int) -> Unit
}
