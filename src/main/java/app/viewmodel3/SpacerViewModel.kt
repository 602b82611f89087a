/*
 * Binds a SpacerViewModel to a SpacerItem, the name this file imports for viewbinding.ButtonItem2,
 * and returns the item for chaining.
 */
package app.viewmodel3

import app.core.base.ViewModelHost
import ui.form.SpacerViewModel
import viewbinding.ButtonItem2 as SpacerItem
import viewbinding.SpacerItemContent

public fun SpacerItem.provideSpacerViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    spacerType: SpacerItemContent
): SpacerItem = apply {
    // The context is read from the host when the lambda runs.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(SpacerViewModel::class, viewModelKey) { viewModel ->
            viewModel.updateHeight(
                context = lifecycleViewModelProvider.context,
                withSpacerType = spacerType
            )
        }
    )
}
