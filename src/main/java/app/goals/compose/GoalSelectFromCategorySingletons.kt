/*
 * Holds three composable lambdas: a titleLarge Text showing the search string, a back-arrow Icon,
 * and a loading animation meant to run inside an AnimatedVisibility block. Each is a mutable
 * @JvmField property paired with a getter function that returns its current value.
 */
package app.goals.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.goals.R
import app.resources.LoadingSize
import app.ui.SunriseAnimation as sunriseAnimation

object GoalSelectFromCategorySingletons {
    @JvmField
    var fromCategoryLambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search),
            style = MaterialTheme.typography.titleLarge
        )
    }

    @JvmField
    var fromCategoryLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = ""
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed directly as
     * AnimatedVisibility content; it draws the sunrise animation at LoadingAnimationSize.intVal.
     */
    @JvmField
    var fromCategoryLambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
        sunriseAnimation(LoadingSize.LoadingAnimationSize.intVal)
    }

    /**
     * Returns whatever lambda the field holds at call time, so reassigning the var changes what
     * later callers receive.
     */
    @JvmName("getFromCategoryLambda1")
    fun getFromCategoryLambda1(): @Composable () -> Unit = fromCategoryLambda1

    @JvmName("getFromCategoryLambda2")
    fun getFromCategoryLambda2(): @Composable () -> Unit = fromCategoryLambda2

    @JvmName("getFromCategoryLambda3")
    fun getFromCategoryLambda3(): @Composable AnimatedVisibilityScope.() -> Unit = fromCategoryLambda3
}
