/*
 * Supplies the back arrow icon as one stored composable lambda that BackButtonArrow passes to its
 * IconButton as content.
 */
package app.ui.view

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources.Icons

/**
 * Icon content of the back arrow button.
 */
object BackButtonArrowSingletons {
  /**
   * The tint comes from the current MaterialTheme onBackground color, which is read when the icon
   * composes.
   */
  val lambda: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Icons.backArrow),
      contentDescription = "close",
      tint = MaterialTheme.colors.onBackground,
    )
  }
}
