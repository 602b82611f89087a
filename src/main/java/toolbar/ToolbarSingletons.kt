/*
 * Holds the journey-map icon as one shared composable lambda with no content description.
 */
package toolbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ToolbarSingletons {
    val journeyMapIcon: @Composable () -> Unit =
        {
            Icon(painterResource(R.drawable.ic_journey_map), contentDescription = null)
        }
}
