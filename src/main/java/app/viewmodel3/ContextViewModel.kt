package app.viewmodel3

import app.core.base.ViewModelHost
import app.reminder.HeaderStyle
import app.alnoro.state.UiText
import app.viewmodel4.TextInputViewModel
import widget.ActivitySubheaderWidget

/**
 * Provides a context view model for the ActivitySubheaderWidget.
 *
 * @param lifecycleViewModelProvider A [ViewModelHost] instance associated with the `ViewModel`.
 * @param viewModelKey key uniquely identifying the ViewModel.
 * @param content: The content to be displayed in the widget.
 * @param enabled: Whether the widget is enabled or disabled. Default is false.
 * @param hint: An optional hint to be displayed for the widget. Default is null.
 */
public fun ActivitySubheaderWidget.provideContextViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    content: UiText,
    enabled: Boolean = false,
    hint: UiText? = null
): ActivitySubheaderWidget = apply {
    // This is the same TextInputViewModel setup as provideContentViewModel, except that the style
    // is fixed at HeaderStyle.H2 and the caller cannot choose it. With the defaults it is
    // configured disabled and with no hint.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(TextInputViewModel::class, viewModelKey) { viewModel ->
            viewModel.configure(
                context = lifecycleViewModelProvider.context,
                inputString = content,
                hintString = hint,
                clickable = enabled,
                style = HeaderStyle.H2
            )
        }
    )
}
