/*
 * Shows an action token from lesson content as a full-width button. ActionButtonModel holds the
 * token and an optional delegate, and the ActionButton composable draws the title in the theme's
 * primary colors and sends taps back to the model.
 */
package app.actionbutton

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.therapy.content.ContentToken
import app.ui.RoundedButton
import app.ui.RoundedButtonParams
import app.content.FormFieldActions as ActionButtonDelegate

/**
 * An action button in lesson content: its title, and the delegate that runs its actions on a tap.
 */
class ActionButtonModel(val token: ContentToken.ActionButtonToken, val delegate: ActionButtonDelegate?) {
    val title: String get() = token.title

    fun onClick() {
        // With no delegate a tap does nothing. Otherwise the token's whole action list goes to the
        // delegate in one call.
        delegate?.handleActions(token.actions)
    }
}

@Composable
fun ActionButton(model: ActionButtonModel) {
    RoundedButton(
        modifier = Modifier.fillMaxWidth(),
        buttonParams = RoundedButtonParams(
            text = model.title,
            onClick = model::onClick,
            backgroundColor = MaterialTheme.colors.primary,
            contentColor = MaterialTheme.colors.onPrimary
        )
    )
}
