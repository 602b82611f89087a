package app.progress

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** A progress ring of the given size, filled to progress (0 to 1). */
@Composable
fun CircularProgressWithContent(progress: Float, size: Dp) {
    CircularProgressIndicator(progress = progress, modifier = Modifier.size(size))
}
