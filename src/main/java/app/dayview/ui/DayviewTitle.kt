/*
 * Shows the day's title in subtitle1 style, inset by Large spacing horizontally and MediumFour
 * spacing on top.
 */
package app.dayview.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.resources.SpacingDp

@Composable
fun DayviewTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .padding(horizontal = SpacingDp.Large.dp)
            .padding(top = SpacingDp.MediumFour.dp),
        style = MaterialTheme.typography.subtitle1,
    )
}
