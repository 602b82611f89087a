/*
 * Drives a session's activity dialog. It turns the repository's activities into one practice
 * widget for each unlocked activity of the current session, and it sends analytics for start,
 * close and activity selection. Nothing runs until observeSessionEvents subscribes both pipelines
 * under selection. Start, close and select calls push an EventInfo into eventSubject. Each event
 * is paired with the latest session and lesson names, tracked, and then its onComplete runs.
 * Selecting an activity also sets ActivityShown, which the dialog reads through
 * activityStateLiveData.
 */
package app.dialog

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity.ActivityModel
import app.activity.repository.ActivityRepository
import app.activity.repository.filterBySessionName
import app.activity.repository.filterUnlocked
import app.analytics.AnalyticsTracker
import app.analytics5.EventParam
import app.analytics5.ParamsEvent
import app.core.SingleLiveEvent
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.core.livedata.asLiveData
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.model.SubtypeCountCache
import app.viewmodel3.provideActivityPracticeViewModel
import io.reactivex.rxjava3.subjects.PublishSubject
import widget.Widget
import io.reactivex.rxjava3.core.Observable
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import selection.LessonSelection
import ui.events.PracticeEvent
import widget.PracticeUnlockedItem
import javax.inject.Inject

class SessionActivityViewModel @Inject constructor(
    val eventRouter: AnalyticsTracker,
    private val activityRepository: ActivityRepository,
    private val gatingRepository: LessonSelection
) : BaseAppViewModel(){
    /**
     * Dialog outcomes are set here: Later on session start and ActivityShown on selection. Callers
     * read them only through activityStateLiveData, whose setter is private.
     */
    private val activitySubject = SingleLiveEvent<DialogResult>()
    var activityStateLiveData: LiveData<DialogResult> = activitySubject.asLiveData()
        private set

    /**
     * Receives onActivity only after a selected activity's ShowTitle event has been tracked, and
     * is cleared in onCleared.
     */
    var activityListener: ActivityListener? = null

    private val sessionItems = MutableLiveData<List<Widget>>()
    val sessionItemsLiveData: LiveData<List<Widget>> = sessionItems.asLiveData()
    /**
     * A PublishSubject keeps no history, so events sent before sessionEventRouteData is subscribed
     * are lost, along with their onComplete callbacks.
     */
    private val eventSubject = PublishSubject.create<EventInfo>()
    /**
     * combineLatest first emits once both sessionNames and lessonNames have emitted, then again on
     * every change of either. It yields the session name param followed by the lesson name param.
     */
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
     * withLatestFrom drops any event that arrives before eventParams has emitted once. After that,
     * each event carries the most recent params. eventParams is subscribed only when
     * observeSessionEvents subscribes this chain.
     */
    private val sessionEventRouteData = eventSubject
        .withLatestFrom(eventParams){ eventInfo: EventInfo, time: List<EventParam> ->
            SessionEvent(eventInfo, time)
        }

    override fun onCleared() {
        activityListener = null
    }

    /**
     * Holds one session name, the full activity list and the ixleLorCount built from its unlocked
     * activities.
     */
    data class SessionActivityModel(
        val sessionName: String,
        val activities: List<ActivityModel>,
        val ixleLorCount: List<SubtypeCountCache>)

    inner class SessionEvent(
        val eventInfo: EventInfo, val eventParams: List<EventParam>
    )

    /**
     * Pairs an event type with a callback that observeSessionEvents runs after trackEvent returns.
     */
    inner class EventInfo(val eventType: ActivityEvent, val onComplete: () -> Unit)

    fun emitStart() {
        eventSubject.onNext(EventInfo(ActivityEvent.Start){})
    }

    /**
     * Like emitStart, this has an empty callback, so only the analytics event is sent.
     */
    fun emitClose() {
        eventSubject.onNext(EventInfo(ActivityEvent.Close){})
    }

    /**
     * onActivity runs only in onComplete. That is after the ShowTitle event is tracked, so it never
     * fires unless observeSessionEvents is subscribed. The event is sent before the dialog state is
     * set: it is tracked on the main thread after this call, ahead of the gate's removal that the
     * state starts, which ends that subscription.
     */
    private fun selectActivity(activity: ActivityModel){
        eventSubject.onNext(
            EventInfo(ActivityEvent.ShowTitle(activity.title)){
                activityListener?.onActivity(activity)
            }
        )
        activitySubject.setValue(DialogResult.ActivityShown(activity))
    }

    /**
     * The Later state is set at once, while Start is tracked only if the subscription and the
     * params are ready.
     */
    fun onSessionStart() {
        emitStart()
        activitySubject.setValue(DialogResult.Later)
    }

    /**
     * Start and Close carry no data. ShowTitle carries the activity title, which becomes an
     * ActivityTypeParam.
     */
    sealed class ActivityEvent {
        object Start : ActivityEvent()
        class ShowTitle(val activityTitle: String) : ActivityEvent()
        object Close : ActivityEvent()
    }

    /**
     * Must be called before the start, close or select calls take effect. All subscriptions are
     * bound to selection.
     */
    fun observeSessionEvents(lifecycleViewModelProvider: ViewModelHost) {
        // Each event is tracked before its onComplete runs. An error is only logged, and since
        // onError ends an Rx stream, no later events are tracked.
        sessionEventRouteData.subscribeObservable(
            onNext = { event: SessionEvent ->
                val paramsEvent: ParamsEvent = when (event.eventInfo.eventType) {
                    // The when is exhaustive over the sealed class, so a new ActivityEvent subtype
                    // will not compile until it is mapped here.
                    ActivityEvent.Close -> {
                        ParamsEvent.ActivityEvent(event.eventParams)
                    }
                    is ActivityEvent.ShowTitle -> {
                        ParamsEvent.ActivityEndEvent(
                            event.eventParams.toMutableList().apply {
                                add(EventParam.ActivityTypeParam(event.eventInfo.eventType.activityTitle))
                            }
                        )
                    }
                    ActivityEvent.Start -> {
                        ParamsEvent.ActivityStartEvent(event.eventParams)
                    }
                }
                eventRouter.trackEvent(paramsEvent)
                event.eventInfo.onComplete()
            },
            onError = { throwable: Throwable ->
                Log.e(TAG, "error getting sessionEventRouteData " + throwable.stackTraceToString())
            }
        ).addToLifecycle(selection)

        // switchMap restarts the inner sessionNames subscription on each new StateModel. Any state
        // that is not Loaded yields an empty list, so no items show until data arrives.
        activityRepository.fetchAllActivities()
            .toObservable()
            .switchMap { state: StateModel<List<ActivityModel>> ->
                // Falls back to an empty list while the activities are not loaded
                val defaultGroups = (state as? StateModel.Loaded<List<ActivityModel>>)?.data ?: emptyList()
                // Every session name change re-emits with the current activity list. For example,
                // names A then B give (A, list) and then (B, list).
                gatingRepository.sessionNames.map {
                    it to defaultGroups
                }
            }
            .map { (sessionName, activities) ->
            val ixleLorCount = activityRepository.toItems(activities.filterUnlocked())
            // ixleLorCount covers every unlocked activity, while onNext also keeps only the
            // activities of this session and builds one widget for each. Each widget is keyed
            // "hardGate|<session>|-<title>", so session A with title B gives "hardGate|A|-B".
            SessionActivityModel(sessionName, activities, ixleLorCount)
        }
        .subscribeObservable(
            onNext = { groups ->
                val activities = groups.activities
                    .filterUnlocked()
                    .filterBySessionName(groups.sessionName)
                val sessionItems = activities.map { activityModel ->
                    PracticeUnlockedItem().provideActivityPracticeViewModel(
                        lifecycleViewModelProvider,
                        "hardGate|${groups.sessionName}|-${activityModel.title}",
                        activityModel,
                        groups.ixleLorCount
                    )
                }
                sessionItems.forEach { widgetModel ->
                    widgetModel.actions().subscribeObservable(
                        onNext = { action ->
                            (action as? PracticeEvent.PracticeOpened)?.let {
                                // Only PracticeOpened actions select an activity; other actions
                                // are ignored. The widget list is then published with
                                // this.sessionItems because a local of the same name shadows the
                                // field. LiveData requires this assignment to happen on the main
                                // thread.
                                selectActivity(it.activityModel)
                            }
                        },
                        onError = { throwable ->
                            Log.e(TAG, "Failed to handle click event ${throwable.message}")
                        }
                    ).addToLifecycle(selection)
                }
                this.sessionItems.value =  sessionItems
            },
            onError = { throwable: Throwable ->
                Log.e(TAG, throwable.stackTraceToString())
            }
        ).addToLifecycle(selection)
    }

    companion object {
        /**
         * Log tag for the error logs of both pipelines.
         */
        private val TAG = SessionActivityViewModel::class.simpleName

    }
}

/**
 * Pairs the two names so that the map after combineLatest can destructure them, with the session
 * name first.
 */
private fun combineStrings(sessionName: String, lessonName: String): Pair<String, String> {
    return sessionName to lessonName
}
