package header

import androidx.annotation.DrawableRes
import app.alnoro.state.UiText

/**
 * What the header's action button shows: nothing, a text button or an image button.
 */
sealed class ActionButtonStyle {
    class Hidden : ActionButtonStyle()
    data class Text(val textRes: UiText) : ActionButtonStyle()
    data class Image(@DrawableRes val imageRes: Int) : ActionButtonStyle()
}
