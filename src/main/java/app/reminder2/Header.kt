/*
 * Renders a reminder header in one of three text sizes, styled from the context's theme, and can
 * bold one substring of the text. It renders nothing if the highlight flag, the text or the theme
 * params are missing. With a non-empty bold substring, the text becomes an AnnotatedString with
 * one bold span; otherwise it is drawn as plain text. The highlight flag sets the weight of the
 * whole header.
 */
package app.reminder2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.reminder.HeaderParams
import app.reminder.HeaderStyle
import app.ui.utils.getThemeParams
import app.extensions.findSubstringRange
import app.typography.AppTypography

@Composable
internal fun Header(params: HeaderParams) {
    val highlightedString = params.highlightedString ?: return
    val innerColor = params.text ?: return
    val (colorSchemeType, typeMapping) = LocalContext.current.getThemeParams() ?: return
    // A null bold value becomes an empty string, which selects the plain-text branch below.
    val bodyCopy: String = params.bold ?: "" // if provided, will be formatted bold

    // Colors and shapes come from the context theme, typography from the app
    MaterialTheme(
        colors = colorSchemeType,
        typography = AppTypography,
        shapes = typeMapping ?: MaterialTheme.shapes,
    ) {
        // H1 to H3 pick the matching Material typography slot, whose color and weight are then
        // overridden by the copies below.
        val textStyle = when (params.typography) {
            HeaderStyle.H1 -> MaterialTheme.typography.h1
            HeaderStyle.H2 -> MaterialTheme.typography.h2
            HeaderStyle.H3 -> MaterialTheme.typography.h3
        }

        if (bodyCopy.isNotEmpty()) {
            // The pair's first and second values become the bold span's start and end offsets in
            // the text; AnnotatedString treats the end offset as exclusive.
            val indexRange = params.text.findSubstringRange(bodyCopy)
            AnnotatedString(
                params.text,
                listOf(
                    AnnotatedString.Range(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        indexRange.first,
                        indexRange.second,
                    ),
                ),
            )
                .let { spannedHeaderCopy ->
                    Text(
                        text = spannedHeaderCopy,
                        modifier =
                        Modifier
                            .padding(top = 20.dp)
                            .padding(
                                start = 22.dp,
                                top = 8.dp,
                                end = 22.dp,
                                bottom = 15.dp,
                            ),
                        color = colorSchemeType.primary,
                        fontWeight = if (highlightedString) FontWeight.Bold else FontWeight.Normal,
                        style = textStyle.copy(
                            color = colorSchemeType.primary,
                            fontWeight = if (highlightedString) FontWeight.Bold else FontWeight.Normal,
                        ),
                    )
                }
        } else {
            // Both branches stack two paddings, so the top inset is 20 + 8 = 28dp, with 22dp on
            // each side and 15dp below.
            Text(
                text = innerColor,
                modifier = Modifier
                    .padding(top = 20.dp)
                    .padding(
                        start = 22.dp,
                        top = 8.dp,
                        end = 22.dp,
                        bottom = 15.dp,
                    ),
                color = colorSchemeType.primary,
                style = textStyle.copy(
                    color = colorSchemeType.primary,
                    fontWeight = if (highlightedString) FontWeight.Bold else FontWeight.Normal,
                ),
            )
        }
    }
}
