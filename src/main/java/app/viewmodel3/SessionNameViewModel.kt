/*
 * Binds a ProgressViewModel to a PercentSliderItem.
 */
package app.viewmodel3

import app.core.base.ViewModelHost
import app.viewmodel4.ProgressViewModel
import widget.PercentSliderItem

public fun PercentSliderItem.provideSessionNameViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    progress: Int
): PercentSliderItem = apply {
    // The same viewModelKey used to look up the view model is also passed to updateProgress as its
    // key, together with the raw progress value.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(ProgressViewModel::class, viewModelKey) { viewModel ->
            viewModel.updateProgress(
                key = viewModelKey,
                progress = progress
            )
        }
    )
}
