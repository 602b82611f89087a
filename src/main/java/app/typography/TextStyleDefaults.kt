/*
 * Builds two font families from TypographySizes values, passed as font resources, and wraps each
 * in a base TextStyle that carries only the family. TypographyPresets merges size, weight and line
 * height onto these two styles to form the Material typography.
 */
package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import resources.TypographySizes

// Upright faces in three weights, plus the italic face in the same three weights.
private val spanStyles = FontFamily(
    Font(TypographySizes.heading1Size, FontWeight.Bold),
    Font(TypographySizes.heading2Size, FontWeight.Medium),
    Font(TypographySizes.heading3Size, FontWeight.Normal),
    Font(TypographySizes.subheadingSize, FontWeight.Medium, FontStyle.Italic),
    Font(TypographySizes.subheadingSize, FontWeight.Normal, FontStyle.Italic),
    Font(TypographySizes.subheadingSize, FontWeight.Bold, FontStyle.Italic)
)

/**
 * Has only Medium and Normal upright faces, so styles built on it have no exact face for Bold or
 * italic.
 */
private val smallSpanStyles = FontFamily(
    Font(TypographySizes.smallSize, FontWeight.Medium),
    Font(TypographySizes.bodySize, FontWeight.Normal)
)

val headingStyle: TextStyle = TextStyle(fontFamily = spanStyles)

val bodyStyle: TextStyle = TextStyle(fontFamily = smallSpanStyles)
