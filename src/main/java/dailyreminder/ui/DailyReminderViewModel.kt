/*
 * Loads the saved reminder time, lets the user change it, and saves and schedules it. refreshTime
 * pushes into fetchLatest, which reads userState.syncQueue and parses the string into a TimeOfDay;
 * bindStreams sends that value to hourData and minuteData, and the same value is fed into
 * timeInputSubject. setTime feeds that subject too. requestSaveTime pairs its callback with the
 * latest value in that subject, and bindStreams stores the time, schedules it and then runs the
 * callback. All triggers are PublishSubjects, so bindStreams must run before refreshTime, setTime
 * or requestSaveTime, or their events are lost.
 */
package dailyreminder.ui

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.context.di.DailyReminderScheduler
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.core.livedata.toObservable
import app.errors.ApiFailureException
import app.profile.ProfileRepository
import app.session2.AppLocale
import app.alnoro.LessonContentView
import app.therapy3.TherapyPreferences
import io.reactivex.rxjava3.subjects.PublishSubject
import clock.TimeOfDay
import com.evratia.android.api.model.profile.props.DailyReminderComponent
import com.evratia.android.api.model.profile.props.TargetComponentProps
import com.evratia.android.app.R
import com.evratia.android.core.utils.DateTimeInfo
import io.reactivex.rxjava3.core.Observable
import rx.ext.addToLifecycle
import rx.ext.shareLatest
import rx.ext.subscribeObservable
import java.util.Calendar
import java.util.Date

/**
 * Loads, edits and saves the time of the daily reminder.
 */
class DailyReminderViewModel @javax.inject.Inject constructor(
        private val userState: TherapyPreferences,
        private val profileRepository: ProfileRepository,
        private val notificationUtils: DailyReminderScheduler,
        private val therapyStateManager: LessonContentView,
        private val application: Application) : BaseAppViewModel() {

    /**
     * Set only from loaded times in bindStreams, never from setTime, so it shows the saved hour
     * rather than an unsaved edit.
     */
    private val hourData = MutableLiveData<Int>()
    private val hour: LiveData<Int> = hourData.asLiveData()

    private val minuteData = MutableLiveData<Int>()
    private val minute: LiveData<Int> = minuteData.asLiveData()

    /**
     * Holds the modal label built from the reminder resource string and either the component's
     * default time or the product name.
     */
    private val timeStringData = MutableLiveData<String>()
    private val timeString: LiveData<String> = timeStringData.asLiveData()

    private val fetchLatest = PublishSubject.create<Unit>()
    private val onCompleteSubject = PublishSubject.create<() -> Unit>()
    /**
     * Receives both loaded times and user edits, so a save uses whichever came last.
     */
    private val timeInputSubject = PublishSubject.create<TimeOfDay>()

    // On each refresh the saved reminder time is read, split into hour and minute and passed on to timeInputSubject
    private val timeInput = fetchLatest.switchMap {
        userState.syncQueue.switchMap { timeString ->
            if (timeString.isEmpty()) {
                // An empty saved value becomes an error, which the timeInput subscriber in
                // bindStreams logs.
                Observable.error<String>(ApiFailureException("no time saved"))
            } else {
                Observable.just(timeString)
            }
        }.map { savedTime ->
            val date = DateTimeInfo.timeFormat.parse(savedTime) ?: Date()
            // If parse returns null, the current time is used. HOUR_OF_DAY yields 0 to 23, so an
            // evening time gives, for example, 19 rather than 7.
            Calendar.getInstance(AppLocale.locale).apply { time = date }.run {
                TimeOfDay(
                        hour = get(Calendar.HOUR_OF_DAY),
                        minute = get(Calendar.MINUTE))
            }
        }
    }.doOnNext { timeInput ->
        timeInputSubject.onNext(timeInput)
    }.shareLatest()

    // Each save request is paired with the most recent time input
    private val saveTime = onCompleteSubject.withLatestFrom(timeInputSubject) { onComplete, time ->
        SaveRequest(onComplete, time)
    }

    fun getTimeString() = timeString

    fun getHourLiveData() = hour

    fun getMinuteLiveData() = minute

    fun getNotificationUtils() = notificationUtils

    fun getUserState() = userState

    fun getApplication() = application

    fun refreshTime() {
        fetchLatest.onNext(Unit)
    }

    /**
     * If no time has reached timeInputSubject yet, withLatestFrom drops the request and onComplete
     * is never called.
     */
    fun requestSaveTime(onComplete: () -> Unit) {
        onCompleteSubject.onNext(onComplete)
    }

    fun setTime(hour: Int, minute: Int) {
        timeInputSubject.onNext(TimeOfDay(hour, minute))
    }

    /**
     * Must be called before the trigger methods, and each subscription is registered with
     * selection through addToLifecycle. Props that arrive before the therapy state has emitted are
     * dropped by withLatestFrom.
     */
    fun bindStreams() {
        // The therapy product name is used as the time whenever the component is not a daily reminder or has no default time.
        profileRepository.observeTargetComponentProps().withLatestFrom(therapyStateManager.observeState().toObservable()) { props, therapySession ->
            props to therapySession.therapyContext.productName
        }.subscribeObservable({ (props: TargetComponentProps, defaultTime: String) ->

            ((props as? DailyReminderComponent)?.props?.defaultTime ?: defaultTime).let { time ->
                timeStringData.value = application.resources.getString(R.string.notification_time_modal_label, time)
            }
        }, {
            Log.e(LOG_TAG, it.stackTraceToString())
        }).addToLifecycle(selection)

        timeInput.subscribeObservable({ time ->
            hourData.value = time.hour
            minuteData.value = time.minute
        }, {
            Log.e(LOG_TAG, "error getting defaultTime ${it.stackTraceToString()}")
        }).addToLifecycle(selection)

        // Stores the formatted time first, then reschedules the reminder, and only afterwards runs
        // the caller's callback, so the callback sees the stored value.
        saveTime.subscribeObservable({ request ->
            DateTimeInfo.fromTime(request.time.hour, request.time.minute).let { date ->
                userState.reminderTime = date.formatted2
                notificationUtils.scheduleDailyReminder(date)
            }
            request.onComplete()
        }, {
            Log.e(LOG_TAG, "error getting saveTime ${it.stackTraceToString()}")
        }).addToLifecycle(selection)
    }

    /**
     * Carries a save callback together with the time it should save.
     */
    inner class SaveRequest(val onComplete: () -> Unit, val time: TimeOfDay)

    companion object {
        private val LOG_TAG = DailyReminderViewModel::class.simpleName
    }
}
