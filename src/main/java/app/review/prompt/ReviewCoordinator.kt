/*
 * Decides whether to show an in-app review prompt and records each completed review. Request dates
 * are stored as formatted strings in userState.selectedGoals, and the last prompted version in
 * userState.language; BehaviorSubjects mirror both. requestReview combines these subjects with the
 * controller stage and the enabled flag, evaluates the first combined value and asks the
 * controller to show the dialog if the rules pass. attach stores the activity and records
 * completed reviews. detach clears subscriptions and dismisses the dialog.
 */
package app.review.prompt

import android.app.Activity
import android.util.Log
import app.analytics.AnalyticsTracker
import app.core.SemanticVersion
import app.core.livedata.isSameDay
import app.datetime.TimestampFormat
import app.event.Event
import app.event.EventParam
import app.extensions.normalizeDst
import app.session2.AppLocale
import app.therapy3.TherapyPreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.asObservable
import kotlinx.coroutines.rx3.asFlow

open class ReviewCoordinator(
    val reviewManager: ReviewDialogController,
    private val currentAppVersion: SemanticVersion,
    private val userState: TherapyPreferences,
    private val eventRouter: AnalyticsTracker
) : ReviewHost {

    private var activity: Activity? = null
    /**
     * Starts enabled. Only setEnabled changes it.
     */
    private var canRequest = BehaviorSubject.createDefault(true)
    /**
     * Falls back to 0.0.0 when no version is stored, so before any request has been recorded every
     * higher version counts as newer.
     */
    private val lastRequestedVersion = BehaviorSubject.createDefault(
        userState.language?.let { SemanticVersion(it) }
            ?: SemanticVersion(
                "0.0.0"
            )
    )
    /**
     * Starts empty. The init block then fills it with the stored dates.
     */
    private val requestHistory: BehaviorSubject<List<Date>> =
        BehaviorSubject.createDefault(emptyList())

    private val disposables = CompositeDisposable()

    /**
     * Runs after the property initializers above, so requestHistory already exists when
     * pruneHistory emits into it.
     */
    init {
        pruneHistory()
    }

    override fun attach(activity: Activity) {
        this.activity = activity
        // Every attach adds another subscription to the composite. Only the ReviewCompleted stage
        // records a request.
        disposables.add(
            reviewManager
                .state.asFlow().asObservable()
                .filter { it == ReviewStage.ReviewCompleted }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The subject was created with a default value, so it always holds one
                        // when read here.
                        recordRequest(requestHistory.value!!)
                    },
                    {
                        Log.e(TAG, it.stackTraceToString())
                    }
                )
        )
    }

    override fun requestReview(event: ReviewEvent) {
        disposables.add(
            getRulesObservable(event).firstOrError()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { canRequest ->
                        if (canRequest) {
                            // Passes the activity stored by attach, which is null before attach or
                            // after a matching detach.
                            reviewManager.requestReview(activity)
                        }
                    },
                    { Log.e(TAG, it.stackTraceToString()) }
                )
        )
    }

    override fun detach(activity: Activity) {
        // A detach from any activity other than the attached one is ignored, so it cannot clear
        // the subscriptions of the current one.
        if (this.activity != activity) {
            return
        }
        this.activity = null
        if (!disposables.isDisposed) {
            // clear, unlike dispose, leaves the composite usable for the next attach.
            disposables.clear()
        }
        reviewManager.dismiss()
    }

    override fun setEnabled(enabled: Boolean) {
        canRequest.onNext(enabled)
    }

    fun isVersionNewer(lastRequestedVersion: SemanticVersion): Boolean {
        return currentAppVersion > lastRequestedVersion
    }

    // Below the request limit a review may be requested; at the limit only a newer app version allows one.
    protected fun shouldRequest(
        event: ReviewEvent,
        requestHistory: ReviewRequestState
    ): Boolean {

        // The event is logged before any rule is checked, so it is tracked even while requests are
        // disabled.
        logRequestEvent(event, requestHistory)
        if (!requestHistory.canShow) {
            return false
        }
        // Diary and belvotia events are also blocked by a request on the same day. The therapy
        // viewer event is not.
        when (event) {
            ReviewEvent.BelvotiaEntryComplete,
            ReviewEvent.AlnoRoEntryComplete -> {
                if (requestHistory.reviewRequestInProgress || hasRecentRequest(requestHistory.history)) {
                    return false
                }
                // For example, two stored dates, none of them today, and nothing in progress gives
                // true. With three dates the check falls through to the version comparison.
                if (!isRateLimited(requestHistory.history)) {
                    return true
                }
            }
            ReviewEvent.TherapyViewerEvent -> {
                if (requestHistory.reviewRequestInProgress) {
                    return false
                }
                if (!isRateLimited(requestHistory.history)) {
                    return true
                }
            }
        }
        // This is reached only when three or more dates are stored. A newer app version then
        // overrides the limit.
        return isVersionNewer(requestHistory.lastVersion)
    }

    private fun logRequestEvent(
        event: ReviewEvent,
        requestHistory: ReviewRequestState
    ) {
        // All three flags are computed for every event type, so recentRequest is logged for
        // therapy events even though it doesn't block them.
        val rateLimited = isRateLimited(requestHistory.history)
        val recentRequest = hasRecentRequest(requestHistory.history)
        val newVersion = isVersionNewer(requestHistory.lastVersion)
        val triggerName = event.eventTriggerName
        eventRouter.trackEvent(
            Event.ListEvent(
                listOf(
                    EventParam.MaxYearParam(rateLimited),
                    EventParam.MaxDayParam(recentRequest),
                    EventParam.EventTriggerParam(triggerName),
                    EventParam.NewVersionParam(newVersion)
                )
            )
        )
    }

    // Drops stored request dates that are a year or more old.
    fun pruneHistory() {
        // Entries that parse to null are skipped. They stay in storage unless an expiry causes the
        // list to be rewritten.
        val timeStamps: MutableList<Date> =
            (userState.selectedGoals?.mapNotNull {
                TimestampFormat.RecordKey.parse(it)
            }?.toMutableList() ?: mutableListOf())
        val expiredDates = findExpiredDates(timeStamps)
        if (expiredDates.isNotEmpty()) {
            timeStamps.removeAll(expiredDates)
            // Storage is rewritten only when at least one date has expired.
            userState.selectedGoals = timeStamps.map {
                TimestampFormat.RecordKey.format(it)
            }
        }
        requestHistory.onNext(timeStamps)
    }

    protected fun findExpiredDates(inputList: List<Date>): List<Date> {
        val currentTime = Date().time
        val expirationDays = 365L

        return inputList.filter { date: Date ->
            val diffInMillis = Math.abs(currentTime - date.time)
            // convert truncates, so 364.9 days becomes 364 and the date is kept.
            val diffInDays = TimeUnit.DAYS.convert(diffInMillis, TimeUnit.MILLISECONDS)
            diffInDays >= expirationDays
        }
    }

    /**
     * A request counts as in progress whenever the controller stage is anything other than None.
     */
    protected fun getRulesObservable(event: ReviewEvent) = Observable.combineLatest(
        lastRequestedVersion,
        requestHistory,
        reviewManager.state.asFlow().asObservable(),
        canRequest
    ) { lastRequestedVersion: SemanticVersion,
        requestHistory: List<Date>,
        reviewStage: ReviewStage,
        canShow: Boolean ->
        ReviewRequestState(
            canShow,
            lastRequestedVersion,
            requestHistory,
            reviewStage.isActive()
        )
    }.map { shouldRequest(event, it) }

    fun hasRecentRequest(history: List<Date>): Boolean {
        return history.any { date: Date ->
            date.isSameDay
        }
    }

    fun isRateLimited(history: List<Date>): Boolean {
        // The limit of 3 matches the cap that recordRequest keeps.
        return history.size >= 3
    }

    open fun recordRequest(currentHistory: List<Date>) {
        val mutableHistory = currentHistory.toMutableList()
        // At exactly three dates the oldest, first entry is dropped before today's date is
        // appended. For example, [a, b, c] becomes [b, c, now].
        if (mutableHistory.size == 3) {
            mutableHistory.removeAt(0)
        }
        mutableHistory.add(Calendar.getInstance(AppLocale.locale).normalizeDst())
        // Stored where pruneHistory reads it back.
        userState.selectedGoals = mutableHistory.map {
            TimestampFormat.RecordKey.format(it)
        }
        requestHistory.onNext(mutableHistory.toList())
        // The initializer of lastRequestedVersion reads this value back on the next construction.
        userState.language = currentAppVersion.versionString
        lastRequestedVersion.onNext(currentAppVersion)
        reviewManager.dismiss()
    }

    /**
     * A snapshot of the four combined sources, evaluated by shouldRequest.
     */
    class ReviewRequestState(
        val canShow: Boolean,
        val lastVersion: SemanticVersion,
        val history: List<Date>,
        val reviewRequestInProgress: Boolean
    )

    companion object {
        private val TAG = ReviewCoordinator::class.simpleName
    }
}
