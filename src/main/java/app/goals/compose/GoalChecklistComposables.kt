/*
 * Holds one ready-made composable lambda that draws a close icon, for a slot in the goal
 * checklist.
 */
package app.goals.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object GoalChecklistComposables {
    val lambda: @Composable () -> Unit =
        @Composable {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = ""
            )
        }
}
