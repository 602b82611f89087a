/*
 * Draws one full-width row holding a previous-day icon button, a day title and a next-day icon
 * button, all driven by three LiveData values read from the ToolbarController. The first button is
 * enabled while remainingDays is not zero and calls refresh. The second is enabled only when
 * isFirstDay is true and calls clearState. Each new emission from any of the three values
 * recomposes the row, so the title and both buttons update together.
 */
package app.ui.dayview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.alnoro.model.ToolbarController
import app.theme.MallardAppTheme
import app.resources.SpacingDp
import support.DrawableIds
import support.StringIds

@Composable
fun DayViewSwitcher(viewModel: ToolbarController) {
    // observeAsState holds null until the LiveData emits, so each use below has to handle null.
    val isFirstDay = viewModel.isEnabled().observeAsState()
    val isToday = viewModel.isLoading().observeAsState()
    val remainingDays = viewModel.getProgress().observeAsState()

    MallardAppTheme {
        // A null value before the first emission also counts as not zero, so this button starts
        // out enabled.
        val isForwardEnabled = remainingDays.value != 0
        val dayViewText = when {
            isToday.value == true -> stringResource(StringIds.todayTitle)
            else -> stringResource(StringIds.dayNumberTitle, (remainingDays.value ?: -1) + 1)
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The enabled flag and the icon tint both read isForwardEnabled, so the color always
            // matches whether the button can be clicked.
            IconButton(
                enabled = isForwardEnabled,
                onClick = {
                    viewModel.refresh()
                }
            ) {
                val iconColor =
                    if (isForwardEnabled) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
                Icon(
                    painter = painterResource(id = DrawableIds.previousDayIcon),
                    contentDescription = stringResource(StringIds.previousDayDescription),
                    tint = iconColor,
                    modifier = Modifier.size(
                        width = SpacingDp.SmallTwo.dp,
                        height = SpacingDp.SmallThree.dp
                    )
                )
            }

            Text(
                text = dayViewText,
                style = MaterialTheme.typography.body1
            )

            // Null and false both leave this button disabled.
            val isBackwardEnabled = isFirstDay.value == true
            IconButton(
                enabled = isBackwardEnabled,
                onClick = {
                    viewModel.clearState()
                }
            ) {
                val iconColor =
                    if (isBackwardEnabled) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface
                Icon(
                    painter = painterResource(id = DrawableIds.nextDayIcon),
                    contentDescription = stringResource(StringIds.nextDayDescription),
                    tint = iconColor,
                    modifier = Modifier.size(
                        width = SpacingDp.SmallTwo.dp,
                        height = SpacingDp.SmallThree.dp
                    )
                )
            }
        }

    }
}
