package app.dayview.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.resources.LoadingSize
import app.ui.SunriseAnimation as sunriseAnimation

/**
 * Keeps one shared lambda instance, so every caller reuses the same object.
 */
internal object DayviewColumnLambdas {
    /**
     * The loading overlay's content: the sunrise animation at its standard size, with the
     * animation's default duration.
     */
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        sunriseAnimation(LoadingSize.LoadingAnimationSize.intVal)
    }
}
