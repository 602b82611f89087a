/*
 * Supplies startup's loading content as a composable lambda that draws the sunrise animation at
 * the integer size from LoadingSize.LoadingAnimationSize.
 */
package appinit

import androidx.compose.runtime.Composable
import app.resources.LoadingSize
import app.ui.SunriseAnimation as LoadingAnimationsView

@Suppress("ktlint:standard:function-naming")
object AppInitComposables {

    val loadingComposable:
        @Composable()
        (() -> Unit) =
        @Composable {
            LoadingAnimationsView(
                iconSize = LoadingSize.LoadingAnimationSize.intVal
            )
        }

}
