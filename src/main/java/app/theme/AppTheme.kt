/*
 * Exposes the Material 3 color scheme and typography of the enclosing MaterialTheme under the
 * app's own role names. Each getter reads MaterialTheme during composition and builds a new
 * AppColors or AppTextStyles on every access. Because of this, a change to the enclosing theme
 * reaches every screen that reads these values.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The app's colors by role. */
class AppColors(
    val primary: Color,
    val secondary: Color,
    val accent: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val onPrimary: Color,
    val onSurface: Color,
    val outline: Color,
    val text: Color,
)

/** The app's text styles by role. */
class AppTextStyles(
    val h4: TextStyle,
    val body: TextStyle,
    val bodyBold: TextStyle,
    val button: TextStyle,
    val caption: TextStyle,
    val label: TextStyle,
)

/** The colors and text styles of the enclosing theme (MallardAppTheme), by the roles the screens use. */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.run {
            // accent maps to tertiary and text to onBackground; the other roles keep their
            // Material names.
            AppColors(
                primary = primary,
                secondary = secondary,
                accent = tertiary,
                background = background,
                surface = surface,
                error = error,
                onPrimary = onPrimary,
                onSurface = onSurface,
                outline = outline,
                text = onBackground,
            )
        }

    val typography: AppTextStyles
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography.run {
            // h4 is headlineLarge and bodyBold is bodyLarge as it stands; no extra weight is
            // applied here.
            AppTextStyles(
                h4 = headlineLarge,
                body = bodyMedium,
                bodyBold = bodyLarge,
                button = labelLarge,
                caption = bodySmall,
                label = labelMedium,
            )
        }
}
