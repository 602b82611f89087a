/*
 * Turns Android span-styled text into a Compose AnnotatedString. The plain text is copied first,
 * then the span ranges are replayed onto it as Compose styles. Bold, italic and underline spans
 * map to typography helpers on the default style, and underlines can also carry a URL annotation.
 */
package app.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.typography.withAltFont
import app.typography.withBaseFont
import app.typography.withItalic
import app.typography.withLineHeight
import app.typography.withTextDecoration

/**
 * Converts a [Spannable] into a [AnnotatedString].
 * Handles:
 * - Bold, italic and bold-italic style spans
 * - Underline spans, annotated with the "URL" tag when [webLink] is given
 */
@Composable
fun Spannable.toAnnotatedString(
    defaultStyle: TextStyle = LocalTextStyle.current,
    webLink: String?
): AnnotatedString {
    return buildAnnotatedString {
        // Appending the full plain text first means the span offsets read below line up index for
        // index with the built string.
        append(this@toAnnotatedString.toString())

        // Asking for Any collects every span over the whole text; types not matched below get no
        // style.
        val spans = getSpans(0, length, Any::class.java)
        for (span in spans) {
            val start = getSpanStart(span)
            val end = getSpanEnd(span)

            val style: TextStyle? = when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> defaultStyle.withBaseFont()
                    Typeface.ITALIC -> defaultStyle.withItalic()
                    Typeface.BOLD_ITALIC -> defaultStyle.withBaseFont().withItalic()
                    else -> null
                }
                is UnderlineSpan -> {
                    // The same webLink is tagged over every underlined range, so each underline
                    // becomes a link to that one URL. When webLink is null, no annotation is
                    // added, but the underline style still applies.
                    webLink?.apply { addStringAnnotation("URL", this, start, end) }
                    defaultStyle.withAltFont().withTextDecoration()
                }
                else -> null
            }

            // Only the span-level parts of the TextStyle carry over; toSpanStyle drops the
            // paragraph-level settings.
            style?.let { addStyle(it.toSpanStyle(), start, end) }
        }
    }
}
