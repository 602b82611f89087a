/*
 * Runs the steps of the soft gate dialog. Start, Next and Close are pushed into stepEventSubject,
 * paired with the latest session and lesson names, and tracked as analytics events, and then each
 * step's onComplete runs. Nothing is tracked until observeStepEvents subscribes. dismiss sets
 * Skipped at once, while emitNext sets Closed and notifies flowListener only from its onComplete,
 * after tracking. getDescriptionRes picks the dialog text by region.
 */
package app.dialog

import android.util.Log
import androidx.lifecycle.LiveData
import app.analytics.AnalyticsTracker
import app.analytics5.EventParam
import app.analytics5.ParamsEvent
import app.config.Region
import app.core.SingleLiveEvent
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.app.R
import io.reactivex.rxjava3.core.Observable
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import selection.LessonSelection
import javax.inject.Inject

class SessionGateViewModel @Inject constructor(
    val eventRouter: AnalyticsTracker,
    gatingRepository: LessonSelection
) : BaseAppViewModel(){
    enum class FlowStep {
        Start, Next, Close
    }

    private val stepSubject = SingleLiveEvent<DialogResult>()
    var stateLiveData: LiveData<DialogResult> = stepSubject.asLiveData()
        private set
    private val stepEventSubject = PublishSubject.create<StepEventInfo>()
    private val eventParams = Observable.combineLatest(
        gatingRepository.sessionNames,
        gatingRepository.lessonNames,
        ::combineStrings
    ).map { (sessionName, lessonName) ->
        listOf(
            EventParam.TherapySessionNameParam(sessionName),
            EventParam.TherapyLessonNameParam(lessonName)
        )
    }

    /**
     * Steps sent before eventParams has emitted, or before observeStepEvents subscribes, are
     * dropped together with their callbacks.
     */
    private val sessionEventRouteData = stepEventSubject
        .withLatestFrom(eventParams){ eventInfo: StepEventInfo, time: List<EventParam> ->
            StepEvent(eventInfo, time)
        }
    var flowListener : FlowListener? = null

    override fun onCleared() {
        flowListener = null
    }

    inner class StepEventInfo(val eventType: FlowStep, val onComplete: () -> Unit)

    inner class StepEvent(
        val eventInfo: StepEventInfo, val eventParams: List<EventParam>
    )

    /**
     * Close goes through the tracking stream, but Skipped is set immediately whether or not that
     * event is tracked.
     */
    fun dismiss() {
        emitClose()
        stepSubject.setValue(DialogResult.Skipped)
    }

    private fun emitClose() {
        stepEventSubject.onNext(StepEventInfo(FlowStep.Close){})
    }

    fun emitStart() {
        stepEventSubject.onNext(StepEventInfo(FlowStep.Start){})
    }

    fun emitNext() {
        // Closed and onNext happen only after the Next event is tracked. Without an active
        // observeStepEvents subscription, this call changes no state.
        stepEventSubject.onNext( StepEventInfo(FlowStep.Next){
            stepSubject.setValue(DialogResult.Closed)
            flowListener?.let {
                it.onNext()
            }
        })
    }

    fun getDescriptionRes() : Int {
        // USTINNITUS gets the tinnitus text, and every other region gets the default description.
        return when (appConfig.region) {
            Region.USTINNITUS -> R.string.soft_gate_modal_tinnitus
            else -> R.string.soft_gate_modal_desc
        }
    }

    /**
     * Each step is tracked first and then its onComplete runs. Errors are only logged, and the
     * subscription is bound to selection.
     */
    fun observeStepEvents() {
        sessionEventRouteData.subscribeObservable(
            onNext = { event: StepEvent ->
                val paramsEvent: ParamsEvent = when (event.eventInfo.eventType) {
                    // The when is exhaustive over FlowStep, so a new step must be mapped here.
                    // Start sends ShareEvent, Close sends LessonStartEvent and Next sends
                    // LessonEndEvent.
                    FlowStep.Start -> {
                        ParamsEvent.ShareEvent(event.eventParams)
                    }
                    FlowStep.Close -> {
                        ParamsEvent.LessonStartEvent(event.eventParams)
                    }
                    FlowStep.Next -> {
                        ParamsEvent.LessonEndEvent(event.eventParams)
                    }
                }
                eventRouter.trackEvent(paramsEvent)
                event.eventInfo.onComplete()
            },
            onError = { throwable: Throwable ->
                Log.e(TAG, "error getting sessionEventRouteData " + throwable.stackTraceToString())
            }
        ).addToLifecycle(selection)
    }

    companion object {
        private val TAG = SessionGateViewModel::class.simpleName
    }
}

/**
 * Pairs the names, session name first, for destructuring in eventParams.
 */
private fun combineStrings(sessionName: String, lessonName: String): Pair<String, String> {
    return sessionName to lessonName
}
