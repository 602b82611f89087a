package app.ui.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Reusable primary close button.
 *
 * @param onClose Invoked when user taps close.
 */
@Composable
fun PrimaryCloseButton(onClose: (() -> Unit)?) {
  // A null onClose leaves the button tappable, but a tap does nothing. The padding is fixed and
  // cannot be changed by callers.
  IconButton(
      onClick = { onClose?.invoke() },
      modifier = Modifier.padding(16.dp),
      content = PrimaryCloseButtonSingletons.lambda
    )
}
