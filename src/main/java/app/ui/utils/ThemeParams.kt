package app.ui.utils

import android.content.Context
import androidx.compose.runtime.Composable
import g0.h1_2
import n2.q_2

@Composable
fun Context.getThemeParams(): Pair<g0.j_2, h1_2>? {
  val dynamicColored = wa.b_2.b(this, q_2.Rtl)
  val colorScheme = dynamicColored.a()
  val shapes = dynamicColored.b()
  // A missing color scheme yields null even when shapes exist.
  if (colorScheme == null) {
    return null
  }
  return colorScheme to shapes
}
