/*
 * Forwards two user actions to a SelnoToActionListener after marking busy: the primary request
 * calls onCancel and the secondary calls onSave.
 */
package app.ui.selnoto

import javax.inject.Inject
import app.core.SingleLiveEvent
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData

class ActionViewModel @Inject constructor() : BaseAppViewModel() {

    private var listener: SelnoToActionListener? = null

    private val busySource = SingleLiveEvent<Boolean>()
    var busy = busySource.asLiveData()
        private set

    override fun onCleared() {
        // Dropped before base cleanup so a cleared model holds no reference to the listener.
        listener = null
        super.onCleared()
    }

    fun requestPrimaryAction() {
        busySource.setValue(true)
        listener?.onCancel()
    }

    fun requestSecondaryAction() {
        busySource.setValue(true)
        listener?.onSave()
    }

    fun setListener(listener: SelnoToActionListener?) {
        this.listener = listener
    }
}
