/*
 * Converts this context's Material Components theme into Compose colors and shapes for the current
 * layout direction. It returns null when the theme provides no colors, while shapes may still be
 * null alongside valid colors.
 */
package app.ui.utils

import android.content.Context
import androidx.compose.material.Colors
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.google.accompanist.themeadapter.material.createMdcTheme

@Composable
fun Context.getThemeParams(): Pair<Colors, Shapes?>? {
  val dynamicColored = createMdcTheme(this, LocalLayoutDirection.current)
  val colorScheme = dynamicColored.colors
  val shapes = dynamicColored.shapes
  if (colorScheme == null) {
    return null
  }
  return colorScheme to shapes
}
