/*
 * Renders a Spannable as a full-width caption under the context's theme parameters, converting it
 * to annotated text with the description passed as its web link. Nothing renders when those
 * parameters are null. A positive bullet indent shifts the whole block right and also gives
 * wrapped lines a hanging indent, while centering changes only the alignment.
 */
package app.ui

import android.text.Spannable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.utils.getThemeParams
import app.typography.typography

@Composable
fun TherapyText(
    spanToDisplay: Spannable,
    description: String?,
    bulletIndent: Int = 0,
    centered: Boolean = false
) {
    LocalContext.current.getThemeParams()?.run {
        MaterialTheme(
            colors = this.first,
            typography = typography,
            shapes = this.second ?: MaterialTheme.shapes
        ) {

            Text(
                text = spanToDisplay.toAnnotatedString(
                    webLink = description
                ),
                modifier = Modifier.run {
                    fillMaxWidth()
                        .padding(vertical = 4.dp)
                        .padding(start = bulletIndent.dp)

                },
                textAlign = if (centered) TextAlign.Center else TextAlign.Start,
                style = MaterialTheme.typography.caption.copy(
                    color = MaterialTheme.colors.primary,
                    // indented text gets a hanging indent, smaller when it contains a bullet
                    textIndent = TextIndent(
                        restLine = if (bulletIndent > 0) {
                            // The check scans the plain text of the whole span. With bulletIndent
                            // 8 and text containing a bullet character, wrapped lines start 10sp
                            // in; without one they start 16sp in.
                            if (spanToDisplay.toString().contains('\u2022'))
                                10.sp else 16.sp
                        } else {
                            0.sp
                        }
                    )
                )
            )
        }
    }
}
