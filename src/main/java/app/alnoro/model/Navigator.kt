/*
 * Contract for moving to a destination with the toolbar settings that screen should show.
 */
package app.alnoro.model

interface Navigator {
    fun navigateTo(destination: FragmentDestination, config: ToolbarConfig)
}
