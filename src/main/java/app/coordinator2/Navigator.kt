/*
 * Turns a Destination plus optional parameters into a NavigationAction to perform.
 */
package app.coordinator2

import app.navigation.NavigationAction

/// Processes destination for coordination
interface Navigator {
    fun navigate(destination: Destination, optParams: Map<String, Any>?): NavigationAction
}
