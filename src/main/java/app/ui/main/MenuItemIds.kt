/*
 * Translates each fragment destination into the resource ID of its matching menu item through one
 * exhaustive when expression.
 */
package app.ui.main

import androidx.annotation.IdRes
import app.alnoro.model.FragmentDestination
import com.evratia.android.app.R

/**
 * Get the menu item ID for this value, or -1 if none is available
 */
@IdRes
fun FragmentDestination.getMenuItemId(): Int {
    // With no else branch, this when must list every destination, so a newly added destination
    // fails to compile until it is mapped.
    return when(this) {
        FragmentDestination.Home -> R.id.home_menu_item
        FragmentDestination.Toolkit -> R.id.toolkit_menu_item
        FragmentDestination.Progress -> R.id.progress_menu_tab
        FragmentDestination.Profile -> R.id.profile_menu_item
        FragmentDestination.Settings -> R.id.settings_menu_item
        FragmentDestination.DayView -> R.id.day_view_menu_item
        FragmentDestination.Help -> R.id.help_menu_item
        // These destinations share the -1 result because none of them has a menu entry.
        FragmentDestination.JourneyMap,
        FragmentDestination.ProgressDetail,
        FragmentDestination.Debug,
        FragmentDestination.Auth,
        FragmentDestination.NotificationList,
        FragmentDestination.ManageAccount,
        FragmentDestination.ProfileChild,
        FragmentDestination.ModalFragment -> -1
    }
}
