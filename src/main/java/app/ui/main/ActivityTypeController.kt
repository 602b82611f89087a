/*
 * A view model that hands each destination request to a single replaceable listener, keeping that
 * reference until the view model is cleared.
 */
package app.ui.main

import javax.inject.Inject
import app.core.base.BaseAppViewModel
import app.screen.BelvotiaDestination
import app.alnoro.listener.ItemActionListener

class ActivityTypeController @Inject constructor() : BaseAppViewModel() {
    private var listener: ItemActionListener? = null

    override fun onCleared() {
        super.onCleared()
        listener = null
    }

    fun handleActivityTypeRequest(activityTypeRequest: BelvotiaDestination) {
        // A request that arrives while no listener is set is dropped without any signal.
        listener?.onItemAction(activityTypeRequest)
    }

    fun setListener(listener: ItemActionListener?) {
        this.listener = listener
    }
}
