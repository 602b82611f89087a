package app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Params object for rounded text buttons.
 *
 * @property text               Text to display on the button.
 * @property textStyle          Optional text style for the button text.
 * @property onClick            Optional callback invoked on button click.
 * @property backgroundColor    Background color.
 * @property contentColor       Color for the button content.
 * @property contentPadding     Optional inner padding of the button.
 * @property modifier           Modifier to apply to the button.
 * @property border             Optional border stroke for outline variants.
 */
data class RoundedButtonParams(
    val text: String?,
    override val textStyle: TextStyle? = null,
    val onClick: (() -> Unit)?,

    override val backgroundColor: Color,
    override val contentColor: Color,
    override val contentPadding: PaddingValues? = null,
    val modifier: Modifier = Modifier,
    val border: BorderStroke? = null
) : ButtonBase()
