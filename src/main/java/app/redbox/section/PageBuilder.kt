/*
 * Contract that turns a ViewModelHost and an AssignedTherapy into the widget list for one page.
 */
package app.redbox.section

import com.evratia.android.core.model.AssignedTherapy
import app.core.base.ViewModelHost
import widget.Widget

interface PageBuilder {

    fun createItems(lifecycleViewModelProvider: ViewModelHost,
                    assignedTherapy: AssignedTherapy): List<Widget>

}
