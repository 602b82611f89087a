/*
 * Holds three composable lambdas: a titleLarge Text showing the search string, a back-arrow Icon,
 * and a padded labelLarge Text for the summary button, which runs in a Row scope. Each is a
 * mutable @JvmField property paired with a getter function that returns its current value.
 */
package app.goals.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.goals.R
import app.resources.SpacingDp
import app.typography.primary

object GoalSelectSummarySingletons {
    /**
     * Same content as fromCategoryLambda1, but it is a separate property, so reassigning one
     * leaves the other unchanged.
     */
    @JvmField
    var fromSummaryLambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search),
            style = MaterialTheme.typography.titleLarge
        )
    }

    @JvmField
    var fromSummaryLambda2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = ""
        )
    }

    /**
     * The RowScope receiver matches Row-based content slots such as a Material Button's. The text
     * gets SmallTwo padding and the primary() extension applied to the labelLarge style.
     */
    @JvmField
    var fromSummaryLambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.summary_button),
            modifier = Modifier.padding(SpacingDp.SmallTwo.dp),
            style = MaterialTheme.typography.labelLarge.primary()
        )
    }

    /**
     * Reads the field at call time, so each call reflects any reassignment made before it.
     */
    @JvmName("getFromSummaryLambda1")
    fun getFromSummaryLambda1(): @Composable () -> Unit = fromSummaryLambda1

    @JvmName("getFromSummaryLambda2")
    fun getFromSummaryLambda2(): @Composable () -> Unit = fromSummaryLambda2

    @JvmName("getFromSummaryLambda3")
    fun getFromSummaryLambda3(): @Composable RowScope.() -> Unit = fromSummaryLambda3
}
