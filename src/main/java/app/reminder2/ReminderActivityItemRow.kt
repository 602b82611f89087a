/*
 * Draws one full-width, clickable list row that shows a title and an optional divider below it. It
 * takes its colors and shapes from the current context's theme and wraps the row in its own
 * MaterialTheme built on AppTypography.
 */
package app.reminder2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import app.reminder.ReminderActivityItemRowParams
import app.resources.SpacingDp
import app.typography.applyTextStyle
import app.typography.TypographyStyle as TextStyleType
import app.typography.AppTypography
import app.ui.utils.getThemeParams
@Composable
internal fun reminderActivityItemRow(params: ReminderActivityItemRowParams) {
    // Nothing is drawn until the theme colors and shapes are available
    val (themeColors, shapes) = LocalContext.current.getThemeParams() ?: return
    val tp = AppTypography
    // If the context supplies no shapes, this keeps the shapes of the enclosing MaterialTheme,
    // because they are read before this theme applies.
    MaterialTheme(colors = themeColors, typography = tp, shapes = shapes ?: MaterialTheme.shapes) {
        Column(modifier = Modifier.background(color = themeColors.background)
                                  .fillMaxWidth()
                                  .clickable(enabled = true, role = Role.Button) {
                                      // A null onClickRow leaves the row clickable, but a tap then
                                      // does nothing.
                                      params.onClickRow?.invoke()
                                  }
                                  .padding(start = SpacingDp.MediumFour.dp, end = SpacingDp.MediumFour.dp)) {
            Text(text = params.title,
                 modifier = Modifier.padding(top = SpacingDp.Large.dp, bottom = SpacingDp.Large.dp),
                 color = themeColors.onSurface,
                 style = TextStyle.applyTextStyle(TextStyleType.Body, typography = MaterialTheme.typography))
            if (params.showSeparator) {
                Divider(color = themeColors.secondary, thickness = SpacingDp.ButtonBorder.dp)
            }
        }
    }
}
