package app.ui.view

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

/**
 * Icon content used by the journal examples screen.
 */
object JournalExamplesSingletons {
  /**
   * Created once, when the object is first accessed, and shared by all callers.
   */
  val lambda: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Default.Close,
      contentDescription = "",
    )
  }
}
