package app.loading

import androidx.compose.runtime.Composable
import app.resources.LoadingSize
import app.ui.SunriseAnimation as sunriseAnimation

internal object LoadingComposables {

    // Loading animation at its default size, shared by the loading view
    val content: @Composable () -> Unit = {
        sunriseAnimation(iconSize = LoadingSize.LoadingAnimationSize.intVal)
    }
}
