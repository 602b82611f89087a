/*
 * Loads therapy progress for a screen. Each refresh pushes a trigger that switches to a fresh
 * combination of progress summary, therapy state, assigned therapy and profile info, and every
 * public stream maps from that one source. Combined results pass through markSessionsActive, which
 * in debug mode marks every session active. getSessions turns each result into a subheader plus
 * one card per session and keeps those widgets, unbinding the previous set when a new one arrives;
 * clear unbinds the last set.
 */
package app.progress.viewmodel

import app.config.AppConfig
import app.config.Environment
import app.core.base.ViewModelHost
import app.core.livedata.toObservable
import app.profile.ProfileRepository
import app.progress.data.ProgressService
import app.progress3.PrescriptionModel
import app.progress3.SessionStatus
import app.progress3.SessionSummaryModel
import app.prescription.PrescriptionSummary
import app.alnoro.LessonContentView
import app.alnoro.TherapySession
import app.alnoro.state.UiText
import app.ui.utils.UiFlags
import app.viewmodel3.provideContextViewModel as provideGreetingViewModel
import app.viewmodel3.provideTherapyViewModel
import authentication.AuthenticationRepository
import com.evratia.android.app.R
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.therapycontext.model.TherapyContext
import rx.ext.shareLatest
import eldarex.FillStatus
import widget.Widget
import widget.ActivitySubheaderWidget
import widget.SessionCardWidget
import java.util.Date
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.asObservable

/**
 * The auth repository and app config are used only at construction, to set therapyRepository and
 * debugMode.
 */
class ProgressViewModel @javax.inject.Inject constructor(
    // Abstracted dependencies for data sources
    private val progressRepository: ProgressService,
    private val therapyStateManager: LessonContentView,
    private val profileRepository: ProfileRepository,
    authRepository: AuthenticationRepository,
    appConfiguration: AppConfig
) {
    /**
     * True only outside PROD with the preview flag on.
     */
    private val debugMode = appConfiguration.environment != Environment.PROD && UiFlags.isPreviewEnabled
    /**
     * A PublishSubject passes each trigger only to observers subscribed at that moment and replays
     * none.
     */
    private val fetchTherapyProgressTrigger = PublishSubject.create<Unit>()
    /**
     * fetchAssignedTherapyOnce is called once per instance; every later fetch combines this same
     * observable.
     */
    private val therapyRepository = authRepository.fetchAssignedTherapyOnce()

    /**
     * switchMap drops the fetch of an earlier trigger once a newer one arrives, so only the latest
     * refresh emits.
     */
    private val sourceObservable =
        fetchTherapyProgressTrigger.switchMap {
            fetchTherapyProgress()
        }.shareLatest()

    val productName: Observable<String> =
        sourceObservable.map { getProductNameOf(it) }

    /**
     * Only results whose summary has an expirationDate pass, and that expirationDate is the
     * emitted value.
     */
    val lastDispenseDate: Observable<Date> =
        sourceObservable.filter { hasLastDispenseDate(it) }.map { getLastDispenseDateOrNow(it) }

    val dispensed: Observable<Boolean> =
        sourceObservable.map { getDispensedOf(it) }

    val daysToExpiration: Observable<Int> =
        sourceObservable.map { getDaysToExpirationOf(it) }

    /**
     * Widgets from the latest getSessions emission; null before the first and after clear.
     */
    private var sessions: MutableList<Widget>? = null

    fun refresh() {
        // Starts a new fetch; one still running is dropped by the switchMap.
        fetchTherapyProgressTrigger.onNext(Unit)
    }

    fun clear() {
        // Unbinding happens before the list is emptied; after clear, a new getSessions emission
        // stores a fresh list.
        sessions?.onEach { widget -> widget.unbind() }
        sessions?.clear()
        sessions = null
    }

    /**
     * observeOn comes before map, so widgets are built on the main thread. Each emission rebuilds
     * the whole list, and storeSessions replaces the stored one.
     */
    fun getSessions(lifecycleViewModelProvider: ViewModelHost): Observable<List<Widget>> {
        return sourceObservable
            .observeOn(AndroidSchedulers.mainThread())
            .map { current -> buildSessions(lifecycleViewModelProvider, current) }
            .doOnNext { storeSessions(it) }
    }

    private fun storeSessions(sessions: List<Widget>) {
        // Unbinds the previously stored widgets, then stores a copy, so later changes to the
        // emitted list do not affect it.
        this.sessions?.onEach { widget -> widget.unbind() }
        this.sessions = sessions.toMutableList()
    }

    private fun buildSessions(
        lifecycleViewModelProvider: ViewModelHost,
        progressModel: ProgressModel
    ): List<Widget> = buildSessionList(
        summary = progressModel.summary,
        lifecycleViewModelProvider,
        progressModel.assignedTherapy,
        progressModel.prescriptionStatus
    )

    private fun getDispensedOf(
        sessionsModel: ProgressModel
    ): Boolean = sessionsModel.summary.isPrescriptionDispensed

    private fun getProductNameOf(
        sessionsModel: ProgressModel
    ) = sessionsModel.therapyContext.productName

    private fun buildSessionList(
        summary: PrescriptionModel,
        lifecycleViewModelProvider: ViewModelHost,
        assignedTherapy: AssignedTherapy,
        prescriptionStatus: FillStatus
    ): List<Widget> {
        // Taken from the first entry of the list and passed to every card; an empty list gives
        // false.
        val isAssessmentCompleted = summary.sessionSummaryList.getOrNull(0)?.isComplete ?: false
        // Card keys use each session's index; for example, index 3 gives
        // progress-summary-session-3. toMutableList<Widget> widens the type so the subheader can
        // be inserted.
        val progressSessionWidgets = summary.sessionSummaryList.map { sessionSummary ->
                SessionCardWidget().provideTherapyViewModel(
                    lifecycleViewModelProvider,
                    "progress-summary-session-${sessionSummary.index}",
                    sessionSummary,
                    assignedTherapy,
                    prescriptionStatus,
                    isAssessmentCompleted)
            }.toMutableList<Widget>()
        // Unlike the card keys, this key is the same on every build.
        val subHeaderWidget = ActivitySubheaderWidget().provideGreetingViewModel(
            lifecycleViewModelProvider,
            "home-greeting",
            UiText.StringResource(R.string.progress_all_sessions),
            true)
        // Put at position 0, so three sessions give four widgets with the subheader first.
        progressSessionWidgets.add(0, subHeaderWidget)
        return progressSessionWidgets
    }

    private fun hasLastDispenseDate(sessionsModel: ProgressModel): Boolean {
        val expirationDate = sessionsModel.summary.expirationDate
        return expirationDate != null
    }

    private fun getLastDispenseDateOrNow(sessionsModel: ProgressModel): Date {
        val lastDispenseDate = sessionsModel.summary.expirationDate ?: Date()
        return lastDispenseDate
    }

    private fun getDaysToExpirationOf(
        sessionsModel: ProgressModel
    ): Int = sessionsModel.summary.numberOfDaysToExpiration

    // In debug mode every session is shown as active and the prescription as filled.
    private fun markSessionsActive(sessionsModel: ProgressModel): ProgressModel {
        if (debugMode) {
            // Each session is copied with status Active and all its other fields kept.
            val updatedSessionSummaryList = sessionsModel.summary.sessionSummaryList.map {
                SessionSummaryModel(
                    name = it.name,
                    index = it.index,
                    progress = it.progress,
                    title = it.title,
                    description = it.description,
                    status = SessionStatus.Active,
                    firstSessionCompleted = it.firstSessionCompleted,
                    prescriptionStatus = it.prescriptionStatus,
                )
            }
            // The summary keeps its other values but takes FillStatus.Filled. The ProgressModel's
            // own prescriptionStatus, which the session cards receive, stays as it was.
            val previewingSummary = PrescriptionModel(
                sessionsModel.summary.expirationDate,
                updatedSessionSummaryList,
                sessionsModel.summary.numberOfDaysToExpiration,
                FillStatus.Filled,
                sessionsModel.summary.components
            )
            return ProgressModel(
                previewingSummary,
                sessionsModel.therapyContext,
                sessionsModel.assignedTherapy,
                sessionsModel.prescriptionStatus
            )
        } else {
            // Outside debug mode the model passes through as is.
            return sessionsModel
        }
    }

    private fun fetchTherapyProgress(): Observable<ProgressModel> {
        // combineLatest waits until all four sources have emitted, then emits again whenever any
        // of them does, with the latest value of each.
        return Observable.combineLatest(
            progressRepository.getProgressSummary(true).asFlow().asObservable(),
            therapyStateManager.observeState().toObservable(),
            therapyRepository,
            profileRepository.getUserTherapyProfileInfo(true),
            ::combineProgress
        ).map {
            markSessionsActive(it)
        }
    }

    private fun combineProgress(
        summary: PrescriptionModel,
        therapySession: TherapySession,
        therapy: AssignedTherapy,
        summaryStatus: PrescriptionSummary
    ): ProgressModel {
        // Only the therapy context of the session and the prescription status of the profile info
        // are kept.
        return ProgressModel(
            summary,
            therapySession.therapyContext,
            therapy,
            summaryStatus.prescriptionStatus
        )
    }

    /**
     * Result of combining the different parts of therapy progress.
     */
    private class ProgressModel(
        val summary: PrescriptionModel,
        val therapyContext: TherapyContext,
        val assignedTherapy: AssignedTherapy,
        val prescriptionStatus: FillStatus
    )
}
