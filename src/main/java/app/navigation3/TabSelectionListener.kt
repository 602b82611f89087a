package app.navigation3

import app.alnoro.model.FragmentDestination

/**
 * The default no-op lets implementers override only when they react to tabs.
 */
interface TabSelectionListener {
    /** Called when a tab is selected. */
    fun onTabSelected(tabType: FragmentDestination) = Unit
}
