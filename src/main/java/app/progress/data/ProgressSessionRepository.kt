package app.progress.data

import service.ProgressService as ProgressApi
import app.analytics.AnalyticsTracker
import app.analytics6.setTherapyContextSession
import app.analytics6.setTherapyContextSessionLesson
import app.lesson.LessonStatus
import app.progress3.PrescriptionModel
import app.progress3.ProgressDetailModel
import app.rx.withCache
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheValue
import app.therapy.cache.TherapyCache
import app.therapy.cache.Ttl
import authentication.AuthenticationRepository
import com.evratia.android.core.model.AssignedTherapy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import login.LoginEventDelegate

/** Repository for progress summaries and session details, backed by the api cache. */
internal class ProgressSessionRepository(
    private val progressService: ProgressApi,
    private val authRepository: AuthenticationRepository,
    private val apiCache: TherapyCache,
    private val eventRouter: AnalyticsTracker,
    loginEventDelegate: LoginEventDelegate,
) :
    ProgressService {

    private var selectedSession: BehaviorSubject<String> = BehaviorSubject.create()
    private var progressSummarySubject: BehaviorSubject<PrescriptionModel> = BehaviorSubject.create()

    private var active = false

    init {
        observeLoginEvents(loginEventDelegate.loginEvents())
        setActive(true)
    }

    /** A network observable for fetching progress summary model */
    private fun loadSummary(therapy: AssignedTherapy): Observable<PrescriptionModel> =
        progressService.getProgressSummary(therapy.name, therapy.version)

    /**
     * Invoked successful fetch of summary model. Populates two subjects, one that will store the
     * progress model emitted from the network and the other that will handle routing existing lessons
     * based on the next available lesson in a user's session and lesson sequence.
     */
    private fun onSummaryFetched(summary: PrescriptionModel) {
        // The cache is written before anything is emitted, so a subscriber reacting to the summary
        // reads the cache already updated.
        apiCache.store(summary.toCacheValue())
        progressSummarySubject.onNext(summary)
        emitNextLesson(summary)
    }

    private fun PrescriptionModel.toCacheValue(): CacheValue = CacheValue.ProgressSummaryValue(this)

    /**
     * A cached value of any other type fails the stream with CacheException instead of being cast.
     */
    private fun CacheValue.unwrapSummary() =
        if (this is CacheValue.ProgressSummaryValue) {
            progressSummary
        } else {
            throw CacheException("Unknown cache type emitted, expected ProgressSummary")
        }

    private fun CacheValue.unwrapDetail() =
        if (this is CacheValue.ProgressDetailValue) {
            progressDetail
        } else {
            throw CacheException("Unknown cache type emitted, expected ProgressDetail")
        }

    /**
     * Invoked upon successfully fetching and updating progress detail
     *
     * The event of starting a lesson containing the current lesson name is emitted
     */
    private fun onDetailLoaded(detail: ProgressDetailModel) {
        // Only the first lesson not yet COMPLETED is reported; an empty list or all-completed
        // lessons send no event.
        detail.lessonItems
            .firstOrNull { it.status != LessonStatus.COMPLETED }
            ?.let {
                eventRouter.setTherapyContextSessionLesson(
                    detail.sessionDetail.name,
                    it.name,
                )
            }
    }

    /**
     * Network observable for the progress detail of the given session. Every fetched detail is
     * stored in the api cache.
     */
    private fun loadDetailForSession(sessionName: String): Observable<CacheValue> =
        authRepository.fetchAssignedTherapyOnce()
            .flatMap {
                fetchDetail(
                    sessionName,
                    it,
                )
            }
            .doOnNext(::onDetailFetched)
            .map { it.toCacheValue() }

    /** Loads progress detail for the specified session*/
    private fun fetchDetail(
        sessionName: String,
        therapy: AssignedTherapy,
    ): Observable<ProgressDetailModel> =
        progressService.getProgressDetail(
            therapy.name,
            therapy.version,
            sessionName,
        )

    /** Stores the latest progress detail in our api cache */
    private fun onDetailFetched(detail: ProgressDetailModel) {
        apiCache.store(detail.toCacheValue())
    }

    /** Converts the progress detail model into a cache entry */
    private fun ProgressDetailModel.toCacheValue(): CacheValue =
        CacheValue.ProgressDetailValue(this)

    // region ProgressService

    /** Set the sessionName */
    override fun setSelectedSession(sessionName: String) {
        selectedSession.onNext(sessionName)
    }

    override fun onLoginRequired() {
        // A completed subject can never emit again, so it is replaced after logout; observables
        // built earlier keep the old one.
        if (progressSummarySubject.hasComplete()) {
            progressSummarySubject = BehaviorSubject.create()
        }
        if (selectedSession.hasComplete()) {
            selectedSession = BehaviorSubject.create()
        }
    }

    /**
     * Emits the progress summary, read through the cache unless [forceNetwork] is set. Errors of the
     * cached chain are answered by the network observable.
     */
    override fun getProgressSummary(forceNetwork: Boolean): Observable<PrescriptionModel> {
        val networkProgressSummary = authRepository.fetchAssignedTherapyOnce()
            .flatMap(::loadSummary)
            .doOnNext(::onSummaryFetched)
            .map { it.toCacheValue() }

        val key = CacheKey.ProgressSummaryKey
        val cachedProgressSummary = apiCache.loadCached(
            key,
            ttl = Ttl.WithValue(300_000L),
        )

        return if (forceNetwork) {
            // Forcing the network skips the cached read, but onSummaryFetched still stores the
            // result.
            authRepository.withRefreshedAuth(networkProgressSummary)
        } else {
            cachedProgressSummary.withCache(key, apiCache, networkProgressSummary)
                .onErrorResumeNext { _: Throwable -> networkProgressSummary }
        }.map { it.unwrapSummary() }
    }

    /**
     * Emits a routing event to the therapy context, based on the active session summary model
     *
     * @param progressSummaryModel - represents the latest yielded summary of the user's sessions
     */
    fun emitNextLesson(progressSummaryModel: PrescriptionModel) {
        // Only the first active session is reported; with none active, no event is sent.
        progressSummaryModel.sessionSummaryList.firstOrNull { it.isActive }
            ?.let { eventRouter.setTherapyContextSession(it.name) }
    }

    /**
     * Emits the progress detail of each session set through [setSelectedSession], read through the
     * cache unless [forceNetwork] is set.
     */
    override fun getProgressDetail(forceNetwork: Boolean): Observable<ProgressDetailModel> {
        /* Build a network observable that will be passed to the cache wrapper */
        val networkProgressSessionList = selectedSession
            .flatMap(::loadDetailForSession)

        val dataObservable = if (forceNetwork) {
            // Each session name emitted through setSelectedSession starts its own network fetch.
            authRepository.withRefreshedAuth(networkProgressSessionList)
        } else {
            fun loadDetail(sessionName: String): Observable<CacheValue> {
                // Details are cached per session name, each with the same five-minute lifetime.
                val key = CacheKey.ProgressDetailKey(sessionName)
                return apiCache.loadCached(key, ttl = Ttl.WithValue(300_000L))
                    .withCache(key, apiCache, loadDetailForSession(sessionName))
                    .onErrorResumeNext { _: Throwable -> loadDetailForSession(sessionName) }
            }

            // flatMap keeps every earlier session's stream alive, so results for different
            // sessions may arrive interleaved.
            selectedSession.flatMap(::loadDetail)
        }

        // onDetailLoaded runs for cached and network results alike.
        return dataObservable
            .map { it.unwrapDetail() }
            .doOnNext(::onDetailLoaded)
    }

    /**
     * Reports the active flag; only setActive changes it, and onLogout leaves it as it is.
     */
    override fun isLoggedIn() = active

    override fun onLogout() {
        // Completing both subjects ends every stream built on them; onLoginRequired then creates
        // fresh ones.
        progressSummarySubject.onComplete()
        selectedSession.onComplete()
    }

    // endregion

    /** A session is only in an active state if the user is logged into their account */
    fun setActive(active: Boolean) {
        this.active = active
    }
}
