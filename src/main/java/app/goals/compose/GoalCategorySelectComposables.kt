/*
 * Holds ready-made composable lambdas for a goal-category selector: a label, a drop-down arrow
 * icon and the text for a button. Keeping them as singleton values lets a caller pass them
 * straight into composable slots.
 */
package app.goals.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.goals.R
import app.resources.SpacingDp

object GoalCategorySelectComposables {
    val firstLambda: @Composable () -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.goal_category_select_label),
                style = MaterialTheme.typography.bodyLarge
            )
        }

    val secondLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = ""
            )
        }

    /**
     * The RowScope receiver lets this lambda fill a slot that expects row content, such as a
     * button's content. The padding is SmallTwo on all four sides.
     */
    val thirdLambda: @Composable RowScope.() -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.goal_category_select_button),
                modifier = Modifier.padding(SpacingDp.SmallTwo.dp),
                style = MaterialTheme.typography.labelLarge
            )
        }
}
