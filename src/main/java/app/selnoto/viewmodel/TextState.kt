/*
 * Represents optional text, either Hidden or Visible with a UiText; resolveText turns it into a
 * String using a Context and returns null when the text is not Visible.
 */
package app.selnoto.viewmodel

import android.content.Context
import app.alnoro.state.UiText

sealed class TextState {
    object Hidden : TextState()
    data class Visible(
        val text: UiText
    ) : TextState()

    val isHidden: Boolean
        get() = this !is Visible

    fun resolveText(context: Context): String? {
        return if (this is Visible) {
            text.resolve(context)
        } else {
            null
        }
    }
}
