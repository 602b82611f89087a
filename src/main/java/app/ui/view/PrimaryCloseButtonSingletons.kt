/*
 * Supplies the close icon as one stored composable lambda that PrimaryCloseButton passes to its
 * padded IconButton as content.
 */
package app.ui.view

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.resources.Icons

/**
 * Icon content of the primary close button.
 */
object PrimaryCloseButtonSingletons {
  /**
   * The tint comes from the current MaterialTheme primary color, which is read when the icon
   * composes.
   */
  val lambda: @Composable () -> Unit = {
    Icon(
      painter = painterResource(Icons.close),
      contentDescription = "close",
      tint = MaterialTheme.colors.primary,
    )
  }
}
