/*
 * Wraps one therapy session card: update stamps the prescription status and first-session flag
 * onto the given SessionSummaryModel, then publishes it and the assigned therapy through LiveData.
 * submitSession sends the current session as a SessionClick on a PublishSubject.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import widget.Action
import app.core.livedata.asLiveData
import app.progress3.SessionSummaryModel
import com.evratia.android.core.model.AssignedTherapy
import io.reactivex.rxjava3.subjects.PublishSubject
import eldarex.FillStatus
import ui.events.SessionEvent

class TherapySessionViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val mutableSession = MutableLiveData<SessionSummaryModel>()
    val session: LiveData<SessionSummaryModel> = mutableSession.asLiveData()

    private val mutableAssignedTherapy = MutableLiveData<AssignedTherapy>()
    val assignedTherapy: LiveData<AssignedTherapy> = mutableAssignedTherapy.asLiveData()

    val actions: PublishSubject<Action> = PublishSubject.create()

    fun submitSession() {
        // Does nothing before update has set a session.
        session.value?.let {
            actions.onNext(SessionEvent.SessionClick(it))
        }
    }

    fun update(
        firstSessionCompleted: Boolean,
        prescriptionStatus: FillStatus,
        sessionModelTemp: SessionSummaryModel,
        assignedTherapy: AssignedTherapy
    ) {
        // The caller's model is modified in place, so the caller's reference sees the new status
        // and flag too.
        sessionModelTemp.prescriptionStatus = prescriptionStatus
        sessionModelTemp.firstSessionCompleted = firstSessionCompleted
        mutableSession.value = sessionModelTemp
        mutableAssignedTherapy.value = assignedTherapy
    }
}
