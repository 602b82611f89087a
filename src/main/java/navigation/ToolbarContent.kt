package navigation

import app.alnoro.model.ToolbarController

/**
 * What the main toolbar shows besides its title: nothing, a progress circle, or the day view
 * switcher driven by its delegate.
 */
sealed class ToolbarContent {
    object Empty : ToolbarContent()

    class Progress(val progress: Int) : ToolbarContent()

    class DayToolbar(val delegate: ToolbarController) : ToolbarContent()
}
