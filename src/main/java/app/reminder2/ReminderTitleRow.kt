/*
 * Draws a full-width header row for the reminders list, with an uppercase title at the start and a
 * pill-shaped "see all" button at the end. Colors and shapes come from theme params read from the
 * Android context. The composable wraps the row in a MaterialTheme built from those params, so
 * both texts and the button take their colors from that palette. Button taps are forwarded to the
 * optional callback held in params.
 */
package app.reminder2

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import app.reminder.ReminderActivityTitleRowParams
import app.resources.CornerRadius
import app.resources.PercentFraction
import app.resources.SpacingDp
import app.typography.TypographyStyle as TypographyPresets
import app.typography.AppTypography
import app.typography.applyTextStyle as fromPreset
import app.ui.utils.getThemeParams
import support.StringIds

@Composable
fun ReminderActivityTitleRow(
    params: ReminderActivityTitleRowParams,
) {
    // Nothing is drawn while the theme cannot be read from the context
    val (colors, shapes) = LocalContext.current.getThemeParams() ?: return

    // Shapes fall back to the enclosing theme's shapes when the params supply none, while
    // typography is always AppTypography, so the presets below resolve against it.
    MaterialTheme(
        colors = colors,
        typography = AppTypography,
        shapes = shapes ?: MaterialTheme.shapes,
    ) {

        // SpaceBetween pushes the title to the start and the button to the end, and
        // CenterVertically lines up their different heights.
        Row(
            Modifier.fillMaxWidth().background(colors.background),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // uppercase() maps case with the root locale, not the device locale, so the translated
            // title is capitalised the same way on every device.
            Text(
                text = stringResource(StringIds.ux_your_reminders).uppercase(),
                modifier = Modifier.padding(SpacingDp.XLarge.dp),
                color = colors.onBackground,
                style = TextStyle.fromPreset(TypographyPresets.EyebrowDark, MaterialTheme.typography),
            )

            // When onClickSeeAllCta is null, a tap does nothing but the button stays enabled. Zero
            // vertical padding and zero elevation keep the pill flat, with a thirty percent alpha
            // secondary fill inside a primary border.
            Button(
                onClick = {
                    params.onClickSeeAllCta?.invoke()
                },
                modifier = Modifier.padding(SpacingDp.MediumOne.dp),
                contentPadding = PaddingValues(
                    start = SpacingDp.Large.dp,
                    end = SpacingDp.Large.dp,
                    top = SpacingDp.None.dp,
                    bottom = SpacingDp.None.dp,
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colors.secondary.copy(alpha = PercentFraction.THIRTY_PERCENT.float),
                ),
                elevation = ButtonDefaults.elevation(SpacingDp.None.dp),
                shape = RoundedCornerShape(CornerRadius.BUTTON_PILL.int.dp),
                border = BorderStroke(SpacingDp.ButtonBorder.dp, colors.primary),
            ) {
                // The label uses the primary color, the same color as the button border.
                Text(
                    stringResource(StringIds.ux_reminder_see_all),
                    color = colors.primary,
                    style = TextStyle.fromPreset(TypographyPresets.ButtonsSmall, MaterialTheme.typography),
                )
            }
        }
    }
}
