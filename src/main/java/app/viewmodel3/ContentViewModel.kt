/*
 * Binds a TextInputViewModel to a HeaderWidget under the caller's key and returns the widget for
 * chaining.
 */
package app.viewmodel3

import app.core.base.ViewModelHost
import app.reminder.HeaderStyle
import app.alnoro.state.UiText
import app.viewmodel4.TextInputViewModel
import widget.HeaderWidget

/**
 * Provides a [TextInputViewModel] for a [HeaderWidget].
 *
 * Configures the header text, hint and style of the [HeaderWidget].
 */
public fun HeaderWidget.provideContentViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    content: UiText,
    enabled: Boolean = false,
    hint: UiText? = null,
    style: HeaderStyle = HeaderStyle.H2
): HeaderWidget = apply {
    // The enabled flag is forwarded as clickable, so by default the header is not clickable;
    // without a hint the hint stays null, and the style defaults to H2.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(TextInputViewModel::class, viewModelKey) { viewModel ->
            viewModel.configure(
                context = lifecycleViewModelProvider.context,
                inputString = content,
                hintString = hint,
                clickable = enabled,
                style = style
            )
        })
}
