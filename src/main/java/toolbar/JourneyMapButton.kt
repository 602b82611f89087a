package toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.SpacingDp
import app.alnoro.model.ToolbarController
import y.p0_2
import y0.b_2

@Composable
public fun toolbar.JourneyMapButton(
    dayViewDelgate: ToolbarController,
) {
    // A click only calls setVisible(false) on the controller. This button never makes the view
    // visible again.
    IconButton(
        onClick = { dayViewDelgate.setVisible(false) },
        modifier = d(
            Modifier.padding(
                start = SpacingDp.MediumFour.dp,
                end = SpacingDp.MediumFour.dp,
            ),
            b_2.a.i(),
        ),
        content = ToolbarSingletons.journeyMapIcon,
    )
}
