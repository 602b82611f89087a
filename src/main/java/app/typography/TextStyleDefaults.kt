package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import resources.TypographySizes

// Upright faces in three weights, plus the italic face in the same three weights.
private val spanStyles = FontFamily(
    Font(TypographySizes.heading1Size, FontWeight.Companion.c()),
    Font(TypographySizes.heading2Size, FontWeight.Companion.e()),
    Font(TypographySizes.heading3Size, FontWeight.Companion.b()),
    Font(TypographySizes.subheadingSize, FontWeight.Companion.e(), FontStyle.Italic),
    Font(TypographySizes.subheadingSize, FontWeight.Companion.b(), FontStyle.Italic),
    Font(TypographySizes.subheadingSize, FontWeight.Companion.c(), FontStyle.Italic)
)

/**
 * Only two upright faces, so styles built on bodyStyle resolve against just these.
 */
private val smallSpanStyles = FontFamily(
    Font(TypographySizes.smallSize, FontWeight.Companion.e()),
    Font(TypographySizes.bodySize, FontWeight.Companion.b())
)

/**
 * Base for h5, the subtitles, body, button, caption and overline presets. Only this family has
 * italic faces.
 */
val headingStyle: TextStyle = TextStyle(fontFamily = spanStyles)

val bodyStyle: TextStyle = TextStyle(fontFamily = smallSpanStyles)
