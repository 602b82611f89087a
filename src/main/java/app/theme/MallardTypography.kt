/*
 * Builds the Material 3 type scale used by MallardAppTheme by merging a fixed font size, weight
 * and line height onto one of two base styles, bodyStyle or headingStyle, from app.typography.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.typography.bodyStyle
import app.typography.headingStyle

/**
 * merge keeps any base attribute not given here and lets these sizes and weights override it.
 * Display roles, headlineLarge and headlineSmall start from bodyStyle at Normal weight;
 * headlineMedium starts from headingStyle at Normal weight; every title, body and label role
 * starts from headingStyle at Medium weight, so bodyMedium, used by the checkbox label, is
 * headingStyle at 16sp on a 24sp line. Sizes are not strictly ordered: displaySmall at 32sp
 * exceeds displayMedium at 28sp.
 */
val typography: Typography = Typography(displayLarge = bodyStyle.merge(TextStyle(fontSize = 36.sp,
        fontWeight = FontWeight.Normal, lineHeight = 44.sp)), displayMedium = bodyStyle.merge(
        TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Normal, lineHeight = 32.sp)), displaySmall =
bodyStyle.merge(TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Normal, lineHeight = 32.sp)),
        headlineLarge = bodyStyle.merge(TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Normal,
                lineHeight = 26.sp)), headlineMedium = headingStyle.merge(TextStyle(fontSize = 20.sp,
        fontWeight = FontWeight.Normal, lineHeight = 28.sp)), headlineSmall =
bodyStyle.merge(TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 26.sp)),
        titleLarge = headingStyle.merge(TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium,
                lineHeight = 32.sp)), titleMedium = headingStyle.merge(TextStyle(fontSize = 20.sp,
        fontWeight = FontWeight.Medium, lineHeight = 28.sp)), titleSmall =
headingStyle.merge(TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, lineHeight = 26.sp)),
        bodyLarge = headingStyle.merge(TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium,
                lineHeight = 24.sp)), bodyMedium = headingStyle.merge(TextStyle(fontSize = 16.sp,
        fontWeight = FontWeight.Medium, lineHeight = 24.sp)), bodySmall =
headingStyle.merge(TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)),
        labelLarge = headingStyle.merge(TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium,
                lineHeight = 20.sp)), labelMedium = headingStyle.merge(TextStyle(fontSize = 12.sp,
        fontWeight = FontWeight.Medium, lineHeight = 20.sp)), labelSmall =
headingStyle.merge(TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)))
