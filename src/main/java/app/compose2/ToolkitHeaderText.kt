/*
 * Shows the toolkit's title string in the h6 style, inset by the Large spacing at the top and on
 * both sides, with no bottom padding.
 */
package app.compose2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.res.StringRes
import app.resources.SpacingDp

@Composable
fun ToolkitHeaderText() {
    // One spacing value feeds both paddings.
    val padding = SpacingDp.Large.dp
    Text(
        text = stringResource(StringRes.toolkit_header),
        modifier = Modifier
            .padding(
                top = padding,
            )
            .padding(
                horizontal = padding
            ),
        style = MaterialTheme.typography.h6,
    )
}
