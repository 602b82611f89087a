/*
 * Renders a full-height, scrollable screen with a header bar and a list of reminder activity rows.
 * The composable returns early, drawing nothing, when its params or the context's theme lookup is
 * null. Otherwise it wraps everything in a MaterialTheme built from that lookup's colors and
 * shapes. The header and the rows share one inner column, so the header scrolls away with the
 * list. Closing is handed to the optional callback in params.
 */
package app.reminder2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.common.R
import app.reminder.ReminderActivityAllParams
import app.reminder.ReminderActivityItemRowParams
import app.resources.SpacingDp
import app.typography.primary
import app.typography.AppTypography
import app.ui.utils.getThemeParams
@Composable
fun ReminderActivityAll(params: ReminderActivityAllParams?, items: List<ReminderActivityItemRowParams>?) {
    if (params == null) return
    // The theme lookup is split into colors and shapes; a null result stops composition here, so
    // no unthemed screen is ever shown.
    val (colors, shapes) = LocalContext.current.getThemeParams() ?: return
    // Falls back to the default theme shapes when none are supplied
    MaterialTheme(
        colors = colors,
        typography = AppTypography,
        shapes = shapes ?: MaterialTheme.shapes,
    ) {
        // verticalScroll wraps the whole content, so once the header plus rows are taller than the
        // screen, they scroll together.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxHeight()
                .background(colors.onBackground),
        ) {
            Column {
                // SpaceBetween pushes the title to the start and the close button to the end, and
                // the Spacer keeps a small minimum gap between them when the title is long.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.secondary),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = R.string.title),
                        modifier = Modifier.padding(
                            start = SpacingDp.MediumOne.dp,
                            top = SpacingDp.SmallTwo.dp,
                            bottom = SpacingDp.SmallTwo.dp,
                        ),
                        color = colors.onSurface,
                        style = MaterialTheme.typography.h3.primary()
                    )
                    Spacer(modifier = Modifier.width(SpacingDp.SmallOne.dp))
                    // When onClickClose is null, the button still shows and takes clicks but does
                    // nothing.
                    IconButton(
                        onClick = {
                            params.onClickClose?.invoke()
                        },
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_close),
                            contentDescription = stringResource(id = R.string.close),
                            tint = colors.onSurface
                        )
                    }
                }

                // Rows appear in list order; a null or empty list leaves only the header.
                items?.forEach { item ->
                    reminderActivityItemRow(item)
                }
            }
        }
    }
}
