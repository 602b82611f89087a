/*
 * Maps each TypographyStyle to a slot of a Material Typography, sometimes adjusted by small
 * helpers that each override one attribute, such as weight, style or decoration. Each helper
 * returns a new style from TextStyle.merge, where the argument's set fields win over the
 * receiver's. Chained helpers therefore apply left to right, and a later one overrides an earlier
 * one on the same field.
 */
package app.typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

// Resolves a named style to a concrete text style of the given typography.
fun TextStyle.Companion.applyTextStyle(style: TypographyStyle, typography: Typography): TextStyle {
    // The when is used as a value and has no else branch, so a new TypographyStyle entry fails to
    // compile until it is mapped here.
    return when (style) {
        TypographyStyle.Heading1 -> typography.h1
        TypographyStyle.Heading2 -> typography.h2
        TypographyStyle.Heading3 -> typography.h3
        TypographyStyle.Title2 -> typography.h4
        TypographyStyle.Title -> typography.h6
        // Heading4 reads h5, which TypographyPresets builds on headingStyle, while h4 and h6 are
        // built on bodyStyle.
        TypographyStyle.Heading4 -> typography.h5
        // Both subheading entries share subtitle1; no entry maps to subtitle2.
        TypographyStyle.Subheading1, TypographyStyle.Subheading2 -> typography.subtitle1
        TypographyStyle.TextLink -> typography.caption.withAltFont().withTextDecoration()
        TypographyStyle.Buttons -> typography.button
        TypographyStyle.ButtonsSmall -> typography.caption.withBaseFont()
        TypographyStyle.Body -> typography.body1
        TypographyStyle.BodyBold -> typography.body1.withBaseFont()
        TypographyStyle.BodyLink -> typography.body1.withAltFont().withTextDecoration()
        TypographyStyle.BodyItalic -> typography.body1.withItalic()
        TypographyStyle.Caption -> typography.caption
        TypographyStyle.Footnote -> typography.body2
        TypographyStyle.FootnoteBold -> typography.body2.withBaseFont()
        TypographyStyle.EyebrowLight -> typography.overline
        TypographyStyle.EyebrowDark -> typography.overline.withAltFont()
        // Example: body1 (18sp, 24sp line height, Medium) becomes italic, then 12sp with a 20sp
        // line height, and keeps Medium weight.
        TypographyStyle.Legal -> typography.body1.withItalic().merge(TextStyle(fontSize = 12.sp, lineHeight = 20.sp))
        TypographyStyle.Dates -> typography.body1.withBaseFont().merge(TextStyle(fontSize = 12.sp, lineHeight = 20.sp))
    }
}

/**
 * Sets only the weight, to Bold, leaving family, size and style as they were; for example, body1
 * goes from Medium to Bold.
 */
fun TextStyle.withBaseFont(): TextStyle =
    this.merge(TextStyle(fontWeight = FontWeight.Bold))

/**
 * Sets Normal weight and italic style; line height is left unchanged.
 */
fun TextStyle.withLineHeight(): TextStyle =
    this.merge(TextStyle(fontWeight = FontWeight.Normal, fontStyle = FontStyle.Italic))

fun TextStyle.withItalic(): TextStyle =
    this.merge(TextStyle(fontStyle = FontStyle.Italic))

/**
 * SemiBold overrides any weight set earlier in a chain, as in the caption-based TextLink.
 */
fun TextStyle.withAltFont(): TextStyle =
    this.merge(TextStyle(fontWeight = FontWeight.SemiBold))

fun TextStyle.withTextDecoration(): TextStyle =
    this.merge(TextStyle(textDecoration = TextDecoration.Underline))
