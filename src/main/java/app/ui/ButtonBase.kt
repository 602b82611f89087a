package app.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

abstract class ButtonBase {
    private val modifier: Modifier = Modifier
    /**
     * Subclasses may override this. The default of 0 dp draws no shadow.
     */
    open val elevation: Dp = 0.dp
}
