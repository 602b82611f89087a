/*
 * Defines the app's Material Typography by merging a size, weight and line height onto one of the
 * two base styles from TextStyleDefaults. It is exposed as AppTypography, alongside two
 * single-attribute helpers. TextStyleMappings reads these slots to resolve named styles, so
 * changing a slot here changes every TypographyStyle mapped to it.
 */
package app.typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * All thirteen slots are given. h1 to h4 and h6 use bodyStyle's family, which only has Medium and
 * Normal upright faces; the rest use headingStyle's family. Each explicit weight overrides the
 * base because merge lets the argument win. For example, body2 requests Bold at 14sp with a 20sp
 * line height, matching headingStyle's Bold upright face.
 */
val typography = Typography(
    h1 = bodyStyle.merge(TextStyle(fontSize = 36.sp, fontWeight = FontWeight.Normal,
        lineHeight = 44.sp)),
    h2 = bodyStyle.merge(TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Normal,
        lineHeight = 32.sp)),
    h3 = bodyStyle.merge(TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Normal,
        lineHeight = 32.sp)),
    h4 = bodyStyle.merge(TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Normal,
        lineHeight = 26.sp)),
    h5 = headingStyle.merge(TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal,
        lineHeight = 28.sp)),
    h6 = bodyStyle.merge(TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal,
        lineHeight = 26.sp)),
    subtitle1 = headingStyle.merge(TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium,
        lineHeight = 32.sp)),
    subtitle2 = headingStyle.merge(TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium,
        lineHeight = 28.sp)),
    body1 = headingStyle.merge(TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium,
        lineHeight = 24.sp)),
    body2 = headingStyle.merge(TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold,
        lineHeight = 20.sp)),
    button = headingStyle.merge(TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal,
        lineHeight = 26.sp)),
    caption = headingStyle.merge(TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium,
        lineHeight = 24.sp)),
    overline = headingStyle.merge(TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium,
        lineHeight = 20.sp))
)

/** The app's Material typography under the name that themes pass it by. */
val AppTypography: Typography get() = typography

/** This style in the bold weight. */
fun TextStyle.bold(): TextStyle = merge(TextStyle(fontWeight = FontWeight.Bold))

/** This style in the primary font family, the one headings use. */
fun TextStyle.primary(): TextStyle = merge(TextStyle(fontFamily = headingStyle.fontFamily))
