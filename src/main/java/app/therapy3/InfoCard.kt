package app.therapy3

import androidx.annotation.DrawableRes
import app.alnoro.state.UiText

/**
 * Title and image are always required; description and footer are nullable.
 */
class InfoCard(
    @DrawableRes val imageResource: Int,
    val title: UiText,
    val description: UiText?,
    val footer: UiText?
)
