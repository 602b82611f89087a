package app.therapy3

import androidx.annotation.DrawableRes
import app.alnoro.state.UiText

/**
 * Title and image are always required; description and footer are nullable.
 */
class InfoCard(
    @DrawableRes val image: Int,
    preamble: UiText,
    val description: UiText?,
    val footer: UiText?
) {
    /** The card's heading: the preamble it was built with. */
    val title: UiText = preamble
}
