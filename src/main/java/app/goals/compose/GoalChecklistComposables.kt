package app.goals.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * One shared icon lambda, created once and reused as slot content.
 */
object GoalChecklistComposables {
    val lambda: @Composable () -> Unit =
        @Composable {
            Icon(
                imageVector = i0.b_2.a(h0.a_2.a),
                contentDescription = ""
            )
        }
}
