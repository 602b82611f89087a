/*
 * Toolbar icon button showing the journey-map icon; a tap calls setVisible(false) on the given
 * ToolbarController.
 */
package toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.resources.SpacingDp
import app.alnoro.model.ToolbarController

@Composable
public fun JourneyMapButton(
    dayViewDelgate: ToolbarController,
) {
    IconButton(
        onClick = { dayViewDelgate.setVisible(false) },
        modifier = Modifier.padding(
            start = SpacingDp.MediumFour.dp,
            end = SpacingDp.MediumFour.dp,
        ).wrapContentHeight(Alignment.CenterVertically),
        content = ToolbarSingletons.journeyMapIcon,
    )
}
