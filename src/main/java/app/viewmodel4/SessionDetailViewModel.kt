/*
 * Exposes a session's detail model and a progress Int that sessionDrawable derives from the
 * session index and the assigned therapy. setSession updates both together.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.progress3.SessionDetailModel
import app.session.sessionDrawable
import com.evratia.android.core.model.AssignedTherapy

class SessionDetailViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val sessionDetailSource = MutableLiveData<SessionDetailModel>()
    val sessionDetail: LiveData<SessionDetailModel> = sessionDetailSource.asLiveData()

    private val progressSource = MutableLiveData<Int>()
    val progress: LiveData<Int> = progressSource.asLiveData()

    fun setSession(sessionDetailModel: SessionDetailModel, assignedTherapy: AssignedTherapy) {
        sessionDetailSource.value = sessionDetailModel
        // Recomputed on every setSession call, and nothing else writes progress.
        progressSource.value = sessionDetailModel.index.sessionDrawable(assignedTherapy)
    }
}
