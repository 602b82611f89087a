/*
 * Binds an ActivitySummaryViewModel to a PracticeUnlockedItem in one of three display modes. Each
 * function asks the ViewModelHost for that view model under the caller's key and passes a lambda
 * that feeds it the host's context, the activity model and the subtype counts. It then stores the
 * result in the widget's viewModel and returns the same widget through apply, so calls can be
 * chained. The three functions differ only in which show method that lambda calls.
 */
package app.viewmodel3

import app.activity.ActivityModel
import app.core.base.ViewModelHost
import app.model.SubtypeCountCache
import app.viewmodel4.ActivitySummaryViewModel
import widget.PracticeUnlockedItem

/**
 * Provides an [ActivitySummaryViewModel] for an activity card widget [PracticeUnlockedItem].
 */
public fun PracticeUnlockedItem.provideActivityViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    activityModel: ActivityModel,
    ixleLorCount: List<SubtypeCountCache>
): PracticeUnlockedItem = apply {
    // The lambda calls showProgress; the host context is read when the lambda runs, not when this
    // function is called.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(
            clazz = ActivitySummaryViewModel::class,
            scopedUniqueId = viewModelKey
        ) { viewModel ->
            viewModel.showProgress(
                context = lifecycleViewModelProvider.context,
                activityModel = activityModel,
                ixleLorCount = ixleLorCount
            )
        }
    )
}

/**
 * Dashboard variant with the same inputs and key handling as provideActivityViewModel, except that
 * the lambda calls showDashboard.
 */
public fun PracticeUnlockedItem.provideActivityReminderViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    activityModel: ActivityModel,
    ixleLorCount: List<SubtypeCountCache>
): PracticeUnlockedItem = apply {
    viewModel = (
        lifecycleViewModelProvider.getViewModel(
            clazz = ActivitySummaryViewModel::class,
            scopedUniqueId = viewModelKey
        ) { viewModel ->
            viewModel.showDashboard(
                context = lifecycleViewModelProvider.context,
                activityModel = activityModel,
                ixleLorCount = ixleLorCount
            )
        }
    )
}

/**
 * Takes the same inputs again and calls showHardGateModal. ixleLorCount is passed on as
 * given, so an empty list reaches the view model unchanged.
 */
public fun PracticeUnlockedItem.provideActivityPracticeViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    activityModel: ActivityModel,
    ixleLorCount: List<SubtypeCountCache>
): PracticeUnlockedItem = apply {
    viewModel = (
        lifecycleViewModelProvider.getViewModel(
            clazz = ActivitySummaryViewModel::class,
            scopedUniqueId = viewModelKey
        ) { viewModel ->
            viewModel.showHardGateModal(
                context = lifecycleViewModelProvider.context,
                activityModel = activityModel,
                ixleLorCount = ixleLorCount
            )
        }
    )
}
