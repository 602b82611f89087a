/*
 * Binds view models to profile list widgets: two functions fill a MenuItemViewModel on a
 * ProfileContentItem, and one fills a ButtonItemViewModel on a ButtonItem2. Each asks the
 * ViewModelHost for the class under the caller's key, configures it inside the lambda, assigns it
 * to the widget's viewModel and returns the widget via apply. A menu item is built either from
 * MenuItemProps with caller-supplied unlock and URL functions, or from a plain label and target
 * with fixed unlocking.
 */
package app.viewmodel3

import app.core.base.ViewModelHost
import app.viewmodel4.ButtonItemViewModel
import app.viewmodel4.MenuItemViewModel
import com.evratia.android.api.model.events.analytics.AnalyticsProps
import com.evratia.android.api.model.profile.props.ButtonProps
import com.evratia.android.api.model.profile.props.MenuItemProps
import widget.ButtonItem2
import widget.ProfileContentItem

/**
 * Provides a [MenuItemViewModel] for a menu item widget [ProfileContentItem].
 */
public fun ProfileContentItem.provideMenuItemViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    menuItemProps: MenuItemProps,
    computeIsUnlocked: (List<String>) -> Boolean,
    computeUrlForEnv: (String) -> String
): ProfileContentItem = apply {
    // computeUrlForEnv is handed over as resolveContentId; neither function is called here, so the
    // view model decides when and how often to use them.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(MenuItemViewModel::class, viewModelKey) { viewModel ->
            viewModel.bindMenuItem(
                menuItemProps = menuItemProps,
                resolveContentId = computeUrlForEnv,
                computeIsUnlocked = computeIsUnlocked)
        })
}

public fun ProfileContentItem.provideTrackedMenuItemViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    label: String,
    targetContentName: String,
    isFirst: Boolean,
    onClick: ((Unit) -> Unit)?,
    analyticsProps: AnalyticsProps?,
): ProfileContentItem = apply {
    // Uses the same MenuItemViewModel through bindCustomItem. the item is always unlocked here, only the
    // first one shows the separator above, and a null onClick or analyticsProps is forwarded as null.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(MenuItemViewModel::class, viewModelKey) { viewModel ->
            viewModel.bindCustomItem(
                label = label,
                destinationContent = targetContentName,
                isUnlocked = true,
                isVisible = isFirst,
                updateContextVariable = onClick,
                analyticsProps = analyticsProps
            )
        }
    )
}

public fun ButtonItem2.provideButtonViewModel(
    lifecycleViewModelProvider: ViewModelHost,
    viewModelKey: String,
    props: ButtonProps,
): ButtonItem2 = apply {
    // The button view model gets only the props; no context is passed.
    viewModel = (
        lifecycleViewModelProvider.getViewModel(ButtonItemViewModel::class, viewModelKey) { viewModel ->
            viewModel.bind(
                buttonProps = props
            )
        })
}
