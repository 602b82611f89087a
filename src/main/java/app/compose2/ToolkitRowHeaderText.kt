/*
 * Shows a row header as one padded text line, styled with the theme's h3 passed through primary().
 */
package app.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import model.ToolkitRow
import app.resources.SpacingDp
import app.session2.AppLocale
import app.typography.primary

@Composable
internal fun rowHeaderText(item: ToolkitRow.RowHeader) {
    // The title is uppercased with AppLocale.locale rather than the device default, so case
    // mapping follows the app's chosen locale.
    Text(
        text = stringResource(item.titleRes)
            .uppercase(locale = AppLocale.locale),
        modifier = Modifier
            .padding(
                horizontal = SpacingDp.Large.dp,
                vertical = SpacingDp.MediumOne.dp,
            ),
        style = MaterialTheme.typography.h3.primary(),
    )
}
