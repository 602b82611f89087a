/*
 * Binds an EntryViewModel to an InputFieldWidget, passing the host context, starting text, title,
 * hint and origin to init.
 */
package app.viewmodel3

import android.view.Gravity
import app.core.base.ViewModelHost
import app.alnoro.state.UiText
import app.viewmodel4.EntryViewModel
import widget.InputFieldWidget

/**
 * Provides an [EntryViewModel] with title and hint for an [InputFieldWidget].
 */
public fun InputFieldWidget.provideTitledInputViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    initialInput: String = "",
    titleText: UiText,
    hintText: UiText,
    parentContext: EntryViewModel.Origin = EntryViewModel.Origin.Unknown,
    gravity: Int = Gravity.START,
): InputFieldWidget = apply {
    // With the defaults, the field starts with an empty string and the origin is
    // EntryViewModel.Origin.Unknown; titleText and hintText have no default and must always be
    // given.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(EntryViewModel::class, viewModelKey) { viewModel ->
            viewModel.init(
                context = lifecycleViewModelProvider.context,
                initialInput = initialInput,
                titleText = titleText,
                hintText = hintText,
                parentContext = parentContext,
                maximumLength = gravity
            )
        })
}
