package app.ui.view

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Back arrow icon button that invokes the supplied callback when tapped.
 *
 * @param modifier Modifier parameter; it is not applied to the button.
 * @param onBack Callback invoked when the button is tapped.
 */
@Composable
fun BackButtonArrow(
  modifier: Modifier,
  onBack: (() -> Unit)?
  ) {
  // A null onBack still shows an enabled button, and tapping it does nothing.
  IconButton(
    onClick = { onBack?.invoke() },
    content = BackButtonArrowSingletons.lambda,
  )
}
