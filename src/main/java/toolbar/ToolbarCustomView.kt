package toolbar

import app.alnoro.model.ToolbarController

/** What the main toolbar shows besides its title. */
sealed class ToolbarCustomView {
    /** Nothing but the title. */
    class Default : ToolbarCustomView()

    /** The therapy progress, in percent, at the toolbar's end. */
    class Progress(val progress: Int) : ToolbarCustomView()

    /** The day view's own toolbar, driven by [delegate]. */
    class DayView(val delegate: ToolbarController) : ToolbarCustomView()
}
