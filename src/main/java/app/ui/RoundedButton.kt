/*
 * Draws a pill-shaped Material button from a RoundedButtonParams bundle. It passes the bundle's
 * colors, border, elevation and click handler through to the button. Where the bundle leaves the
 * text style, padding or text null, it falls back to the theme's button typography, zero padding
 * or an empty label. When disabled, it uses the theme's onSurface color for the background and its
 * surface color for the content.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.resources.SpacingDp

@Composable
fun RoundedButton(
    modifier: Modifier = Modifier,
    buttonParams: RoundedButtonParams,
    enabled: Boolean = true,
) {
    // A corner size of 50 percent rounds the ends fully. A null onClick makes a click do nothing,
    // while the button still looks enabled.
    Button(
        onClick = {
            buttonParams.onClick?.invoke()
        },
        modifier =
        modifier.composed {
            // The caller's modifier comes first, then the params modifier, then a minimum height
            // of SpacingDp.XXLarge. Each chain is built only when the button is composed.
            buttonParams.modifier.composed {
                Modifier
                    .defaultMinSize(minHeight = SpacingDp.XXLarge.dp)
            }
        },
        enabled = enabled,
        shape = RoundedCornerShape(50),
        border = buttonParams.border,
        elevation =
        ButtonDefaults.elevation(
            defaultElevation = buttonParams.elevation,
        ),
        contentPadding = buttonParams.contentPadding ?: PaddingValues(SpacingDp.None.dp, SpacingDp.None.dp),
        colors =
        ButtonDefaults.buttonColors(
            backgroundColor = buttonParams.backgroundColor,
            contentColor = buttonParams.contentColor,
            disabledBackgroundColor = MaterialTheme.colors.onSurface,
            disabledContentColor = MaterialTheme.colors.surface,
        ),
        content = {
            Text(
                text = buttonParams.text ?: "",
                modifier = Modifier.padding(SpacingDp.None.dp),
                style = buttonParams.textStyle ?: MaterialTheme.typography.button,
            )
        },
    )
}
