package app.typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The app's Material typography, built in TypographyPresets.kt. */
val AppTypography: Typography get() = typography

/** This style in the bold weight. */
fun TextStyle.bold(): TextStyle = merge(TextStyle(fontWeight = FontWeight.Bold))

/** This style in the primary font family, the one headings use. */
fun TextStyle.primary(): TextStyle = merge(TextStyle(fontFamily = headingStyle.fontFamily))
