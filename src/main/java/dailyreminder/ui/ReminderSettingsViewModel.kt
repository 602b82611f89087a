/*
 * Drives the reminder switch and the reminder time shown beside it. refreshTimeToDisplay makes
 * timeToDisplayObservable read the saved time, fall back to the component's default when nothing
 * is saved, and reformat the result for display. Toggling the switch pairs the choice with the
 * latest displayed time. It then either saves and schedules the reminder or clears it, tracks
 * analytics and writes isSyncPending. bindStreams must run first, and a time must have been
 * displayed before a toggle takes effect.
 */
package dailyreminder.ui

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.analytics6.setFlag
import app.context.di.DailyReminderScheduler
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.datetime.DateStyle
import app.errors.ApiFailureException
import app.profile.ProfileRepository
import app.alnoro.listener.RefreshListener
import app.therapy3.TherapyPreferences
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.api.model.profile.props.DailyReminderComponent
import com.evratia.android.core.utils.DateTimeInfo
import io.reactivex.rxjava3.core.Observable
import events.EventParam
import events.ParamEvent
import rx.ext.addToLifecycle
import rx.ext.shareLatest
import rx.ext.subscribeObservable
import java.util.Date

/**
 * Manages the daily reminder switch and the reminder time shown to the user.
 */
class ReminderSettingsViewModel @javax.inject.Inject constructor(
        private val notificationUtils: DailyReminderScheduler,
        private val userState: TherapyPreferences,
        private val profileRepository: ProfileRepository,
        private val eventRouter: AnalyticsTracker) : BaseAppViewModel() {

    private val timeToDisplayData = MutableLiveData<String>()
    private val timeToDisplay: LiveData<String> = timeToDisplayData.asLiveData()

    private val notificationEnabledData = MutableLiveData<Boolean>()
    private val notificationEnabled: LiveData<Boolean> = notificationEnabledData.asLiveData()

    private val refreshTrigger = PublishSubject.create<Unit>()
    private val enabledSubject = PublishSubject.create<Boolean>()

    // Falls back to the component's reminder time when none is saved, then formats it for display
    private val timeToDisplayObservable = refreshTrigger.switchMap {
        // switchMap drops the previous inner stream whenever syncQueue emits again.
        userState.syncQueue.switchMap { timeString ->
            if (timeString.isEmpty()) {
                // A component that is not a DailyReminderComponent throws here, and the error
                // reaches the logger in bindStreams.
                profileRepository.observeTargetComponentProps().map { props ->
                    val component = props as? DailyReminderComponent
                            ?: throw ApiFailureException("Cannot cast component to DailyReminderComponent")
                    // With no default on the component, the fixed time "10:00 AM" is used.
                    component.props.defaultTime ?: "10:00 AM"
                }
            } else {
                Observable.just(timeString)
            }
        }.map { timeToDisplay ->
            DateStyle.Time.parse(timeToDisplay)?.let { DateStyle.Time.format(it) } ?: timeToDisplay
        }
    }.shareLatest()

    /**
     * Listener notified by cancelTimeUpdates; setSubscription sets it and replaces any earlier
     * one.
     */
    private var timeSubscription: RefreshListener? = null

    init {
        notificationEnabledData.value = userState.isSyncPending
    }

    /**
     * Captured once at construction; later toggles change isSyncPending but not this value.
     */
    private var initialEnabled = userState.isSyncPending

    /**
     * Does nothing while the switch is off; with no listener set, only the dismiss event is
     * tracked.
     */
    fun cancelTimeUpdates() {
        if (notificationEnabledData.value == true) {
            eventRouter.trackEvent(ParamEvent.DismissEvent())
            timeSubscription?.onRefresh()
        }
    }

    fun refreshTimeToDisplay() {
        refreshTrigger.onNext(Unit)
    }

    fun isInitiallyEnabled() = initialEnabled

    fun getTimeToDisplay() = timeToDisplay

    fun getNotificationEnabled() = notificationEnabled

    fun setNotificationEnabled(enabled: Boolean) {
        enabledSubject.onNext(enabled)
    }

    fun clearReminder() {
        notificationUtils.scheduleDailyReminder(null)
        userState.reminderTime = null
    }

    fun saveReminder(time: String) {
        // If parsing returns null, the current time is used. Only hour and minute are copied onto
        // today's date, so a parsed 08:15 becomes today at 08:15 with the current seconds kept.
        val prettyDate = DateTimeInfo.timeFormat.parse(time) ?: Date()
        val notificationTime = Date()
        notificationTime.minutes = prettyDate.minutes
        notificationTime.hours = prettyDate.hours
        notificationUtils.scheduleDailyReminder(DateTimeInfo.fromDate(notificationTime))
        // The string is stored as passed in, not as reformatted by the parse.
        userState.reminderTime = time
    }

    fun setSubscription(subscription: RefreshListener) {
        timeSubscription = subscription
    }

    fun bindStreams() {
        timeToDisplayObservable
                .subscribeObservable({ timeToDisplay ->
                    timeToDisplayData.value = timeToDisplay
                }, {
                    Log.e(LOG_TAG, "error retrieving time to display: ${it.stackTraceToString()}")
                })
                .addToLifecycle(selection)

        // A toggle before timeToDisplayObservable has emitted is dropped, so nothing is saved,
        // cleared or recorded.
        enabledSubject.withLatestFrom(timeToDisplayObservable) { enabled, timeToDisplay ->
            enabled to timeToDisplay
        }
                .subscribeObservable({ (enabled, timeToDisplay) ->
                    if (enabled) {
                        eventRouter.trackEvent(ParamEvent.ParamsEvent(listOf(EventParam.ReminderTimeParam(timeToDisplay))))
                        saveReminder(timeToDisplay)
                    } else {
                        eventRouter.trackEvent(ParamEvent.ActionEvent())
                        clearReminder()
                    }
                    // These run after either branch, so the LiveData, the stored flag and the
                    // analytics flag match the toggle just handled.
                    notificationEnabledData.value = enabled
                    userState.isSyncPending = enabled
                    eventRouter.setFlag(enabled)
                }, {
                    Log.e(LOG_TAG, "error getting notification switch val: ${it.stackTraceToString()}")
                })
                .addToLifecycle(selection)
    }

    companion object {
        private val LOG_TAG = ReminderSettingsViewModel::class.simpleName
    }
}
