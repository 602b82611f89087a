/*
 * Backs the full-access screen along two paths. accessCodeEntered verifies a code, waits on the
 * refresh flow after a successful check, and then either calls onSuccess or exposes an error
 * string id through accessState. loadMedicalIntakeUrl subscribes to a pipeline that pairs each
 * trigger with the latest privacyUrl, publishes the result through medicalIntakeUrl and tracks an
 * analytics event, keeping the subscription in selection.
 */
package com.evratia.android.app.coordinator.delegate.viewmodel

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.core.result.StateModel
import app.core.result.SessionType as TherapyStructure
import app.therapy3.TherapyPreferences
import authentication.RefreshEventSource
import authentication.RegistrationRepository
import com.evratia.android.api.core.BaseUrlProvider
import com.evratia.android.app.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable

class GetFullAccessViewModel @Inject constructor(
    private val eventRouter: AnalyticsTracker,
    private val userState: TherapyPreferences,
    private val baseUrlProvider: BaseUrlProvider,
    private val userRepository: RegistrationRepository,
    private val appInitRepositoryInterface: RefreshEventSource
) : BaseAppViewModel(), LifecycleObserver {

    companion object {
        private val TAG = GetFullAccessViewModel::class.java.simpleName
    }

    /**
     * Acts only as a trigger: a PublishSubject replays nothing, so a value emitted before any
     * subscription exists is lost.
     */
    private val accessCodeSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Unit>()

    /**
     * withLatestFrom drops any trigger that arrives before privacyUrl has emitted at least once.
     */
    private val medicalIntakeFlow = accessCodeSubject
        .withLatestFrom(userRepository.privacyUrl) { _: Unit, privacyUrl: String ->
            privacyUrl
        }

    private val mutableMedicalIntakeUrl = MutableLiveData<String>()
    val medicalIntakeUrl = mutableMedicalIntakeUrl.asLiveData()

    /**
     * Read once at construction; with no assigned therapy it falls back to Session.
     */
    private val accessType = userState.assignedTherapy?.therapyStructure ?: TherapyStructure.Session

    /**
     * Null means no error; otherwise it holds a string resource id.
     */
    private val mutableAccessState = MutableStateFlow<Int?>(null)
    val accessState: StateFlow<Int?> = mutableAccessState

    fun accessCodeEntered(code: String, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // A Loaded result switches to refreshEvents, and any other state passes through
            // unchanged; a newer verify state cancels the refresh flow started for the previous
            // one.
            userRepository.verifyCode(code).flatMapLatest { state ->
                if (state is StateModel.Loaded) appInitRepositoryInterface.refreshEvents
                else flowOf(state)
            }.collect {
                // Every collected item is handled: each Loaded value runs onSuccess, and each
                // non-Loaded state of any kind sets the error id, which StateFlow does not re-emit
                // if it is unchanged.
                if (it is StateModel.Loaded) {
                    onSuccess()
                } else {
                    mutableAccessState.value = R.string.get_full_access_code_error
                }
            }
        }
    }

    fun emitOpenAccessCodeScreen() =
            eventRouter.trackEvent(GetFullAccessEvent.OpenAccessCodeScreen())

    private fun emitFullAccessEvent() =
            eventRouter.trackEvent(GetFullAccessEvent.MedicalIntakeLoaded())

    fun loadMedicalIntakeUrl()  {
        userRepository.privacyUrl
        medicalIntakeFlow.subscribeObservable(
                onNext = {
                    val url = it

                    Log.d(TAG, "medical intake url = $url")
                    mutableMedicalIntakeUrl.setValue(url)

                    emitFullAccessEvent()
                },
                onError = { error ->
                    Log.e(TAG, error.stackTraceToString())
                }
        ).addToLifecycle(selection)
        // Fires after subscribing so that this trigger is seen; a second call adds another
        // subscription, and each live subscription then handles the trigger.
        accessCodeSubject.onNext(Unit)
    }

}
