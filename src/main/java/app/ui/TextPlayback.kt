/*
 * Shows a string as a full-width caption inside a rounded, bordered surface box, styled from the
 * context's theme parameters. The theme lookup gates everything. When it yields null, nothing is
 * composed. Otherwise its first value becomes the colours and its optional second value the
 * shapes.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.utils.getThemeParams
import app.typography.typography
import app.resources.SpacingDp

@Composable
fun TextPlayback(copyToDisplay: String) {

    LocalContext.current.getThemeParams()?.run {
        // Shapes fall back to the enclosing theme's shapes, because this argument is read before
        // this MaterialTheme takes effect.
        MaterialTheme(
            colors = this.first,
            typography = typography,
            shapes = this.second ?: MaterialTheme.shapes
        ) {
            Column(
                modifier = Modifier.padding(vertical = SpacingDp.SmallThree.dp)
            ) {

                Text(
                    text = copyToDisplay,
                    modifier = Modifier.run {
                        // Modifier order matters here. The background and border share one 8dp
                        // rounded shape, and the 12dp padding comes last so it insets the text
                        // inside the border rather than outside it.
                        fillMaxWidth()
                            .background(
                                color = MaterialTheme.colors.surface,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .border(
                                width = 2.dp,
                                color = MaterialTheme.colors.onSurface,
                                shape = RoundedCornerShape(8.dp)
                            )
                            .padding(horizontal = 12.dp, vertical = 12.dp)
                    },
                    style = MaterialTheme.typography.caption.copy(
                        color = MaterialTheme.colors.primary
                    )
                )
            }
        }
    }
}
