/*
 * Keeps three ready-made composable lambdas in a singleton so that callers can pass them as slot
 * content: two forms of the same custom-goal label and an edit icon.
 */
package app.goals.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.goals.R

object CustomGoalEntryComposables {
    val firstLambda: @Composable () -> Unit =
        @Composable {
            // This Text and Icon come from Material 2, while the theme values come from Material
            // 3.
            Text(
                text = stringResource(R.string.custom_goal_entry_label),
                style = MaterialTheme.typography.bodyLarge
            )
        }

    /**
     * Shows the same label as firstLambda but sets onSurface as its color, while firstLambda takes
     * whatever color its style or the surrounding content gives it.
     */
    val secondLambda: @Composable () -> Unit =
        @Composable {
            Text(
                text = stringResource(R.string.custom_goal_entry_label),
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = MaterialTheme.colorScheme.onSurface
                )
            )
        }

    /**
     * The onPrimary tint makes the icon stand out on a primary-colored background.
     */
    val thirdLambda: @Composable () -> Unit =
        @Composable {
            Icon(
                Icons.Filled.Edit,
                "",
                tint = MaterialTheme.colorScheme.onPrimary
            )
        }
}
