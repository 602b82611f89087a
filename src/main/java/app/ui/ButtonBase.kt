/*
 * Base set of style properties that button parameter types supply. Subclasses must give both
 * colors, the text style and padding may be null, and elevation defaults to zero.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

abstract class ButtonBase {
    private val modifier: Modifier = Modifier
    open val elevation: Dp = 0.dp
    abstract val textStyle: TextStyle?
    abstract val backgroundColor: Color
    abstract val contentColor: Color
    abstract val contentPadding: PaddingValues?
}
