/*
 * Defines a fixed light color scheme from a private palette of numbered colors and exposes
 * MallardAppTheme, which wraps content in MaterialTheme with that scheme and the typography value
 * declared in MallardTypography.kt of the same package. Only a light scheme is built here, so the
 * same colors apply regardless of any dark setting.
 */
package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The numbered colors reach callers only through the scheme; several share one value, such as
 * mallardColor2, mallardColor6 and mallardColor10.
 */
private val mallardColor1: Color = Color(0xFF004438)

private val mallardColor2: Color = Color(0xFFFFFFFF)

private val mallardColor3: Color = Color(0xFF595F67)

private val mallardColor4: Color = Color(0xFF1A1A1A)

private val mallardColor5: Color = Color(0xFF63B69E)

private val mallardColor6: Color = Color(0xFFFFFFFF)

private val mallardColor7: Color = Color(0xFFF0F2F2)

private val mallardColor8: Color = Color(0xFF1A1A1A)

private val mallardColor9: Color = Color(0xFF80A19B)

private val mallardColor10: Color = Color(0xFFFFFFFF)

private val mallardColor11: Color = Color(0xFFFFEBDA)

private val mallardColor12: Color = Color(0xFF1A1A1A)

private val mallardColor13: Color = Color(0xFFAB2117)

private val mallardColor14: Color = Color(0xFFFFEDED)

private val mallardColor15: Color = Color(0xFFFFFFFF)

private val mallardColor16: Color = Color(0xFF1A1A1A)

private val mallardColor17: Color = Color(0xFFFFFFFF)

private val mallardColor18: Color = Color(0xFF1A1A1A)

private val mallardColor19: Color = Color(0xFFF9F8F3)

private val mallardColor20: Color = Color(0xFF1A1A1A)

private val mallardColor21: Color = Color(0xFFF4FAFA)

private val mallardColor22: Color = Color(0xFF595F67)

private val mallardColor23: Color = Color(0xFFEBE4DC)

private val mallardColor24: Color = Color(0xFFCAFFB9)

private val mallardColor25: Color = Color(0xFFCBCBCB)

private val mallardColor26: Color = Color(0xFFDD9200)

private val mallardColor27: Color = Color(0xFF000000)

private val mallardColor28: Color = Color(0xFF006B59)

private val mallardColor29: Color = Color(0xFFBFC9C4)

private val mallardColor30: Color = Color(0xFF000000)

/**
 * lightColorScheme binds these arguments by position, not name, and the numbers are not passed in
 * order (mallardColor26 sits fifth, between mallardColor4 and mallardColor5), so moving or
 * inserting one shifts every later color into a different role.
 */
private val colorScheme: ColorScheme = lightColorScheme(mallardColor1, mallardColor2, mallardColor3, mallardColor4,
        mallardColor26, mallardColor5, mallardColor6, mallardColor7, mallardColor8, mallardColor9, mallardColor10,
        mallardColor11, mallardColor12, mallardColor17, mallardColor18, mallardColor19, mallardColor20, mallardColor21,
        mallardColor22, mallardColor28, mallardColor25, mallardColor24, mallardColor13, mallardColor15, mallardColor14,
        mallardColor16, mallardColor23, mallardColor29, mallardColor30)

@Composable
fun MallardAppTheme(content: @Composable () -> Unit) {
    // The scheme and typography are top-level values built once, so every call shares the same
    // instances.
    MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
}
