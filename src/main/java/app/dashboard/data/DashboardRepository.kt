/*
 * Serves the dashboard either from a five-minute cache or from the dashboard service, and
 * publishes each result to a shared subject. The network path stores each fetched dashboard, wraps
 * it in a cache value and reports session analytics. Both paths then unwrap the cache value and
 * push it to the subject, banner storage and lesson analytics. Logout completes the subject, and
 * onLoginRequired replaces it afterwards.
 */
package app.dashboard.data

import service.DashboardService
import app.analytics.AnalyticsTracker
import app.analytics6.setTherapyContextSession
import app.analytics6.setTherapyContextSessionLesson
import app.banner2.BannerRepository
import app.extensions.cacheThenApi
import app.lesson.LessonStatus
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheValue
import app.therapy.cache.TherapyCache
import app.therapy.cache.Ttl
import app.therapy5.ViewerTab
import authentication.AuthenticationRepository
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evratia.android.core.model.AssignedTherapy
import dashboard.session.Dashboard
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import login.LoginEventDelegate

class DashboardRepository(
    private val dashboardService: DashboardService,
    private val authRepository: AuthenticationRepository,
    private val apiCache: TherapyCache,
    private val bannerDataRepository: BannerRepository,
    override var dashboardInfoSubject: BehaviorSubject<Dashboard>,
    private val eventRouter: AnalyticsTracker,
    loginEventDelegate: LoginEventDelegate,
) : DashboardSource {
    init {
        observeLoginEvents(loginEventDelegate.loginEvents())
    }

    private var isActive: Boolean = true

    override fun isLoggedIn() = isActive

    /**
     * With forceNetwork the API call runs inside refreshed authentication; otherwise the cache is
     * tried first, and any error falls back to the API observable.
     */
    override fun observeDashboard(forceNetwork: Boolean): Observable<Dashboard> {
        val apiObservable = authRepository.fetchAssignedTherapyOnce()
            .flatMap { therapy -> fetchDashboardFor(therapy) }
            .doOnNext { dashboard -> cacheAndReport(dashboard) }
            .map { dashboard -> wrapInCache(dashboard) }

        // The cache lifetime is 5 × 60 × 1000 = 300,000 ms, which is five minutes.
        val cacheTtlMillis = 5L * 60 * 1000
        val cacheKey = CacheKey.DashboardInfoKey
        val cacheObservable = apiCache.loadCached(cacheKey, Ttl.WithValue(cacheTtlMillis))

        return (if (forceNetwork) {
            authRepository.withRefreshedAuth(apiObservable)
        } else {
            cacheObservable.cacheThenApi(cacheKey, apiCache, apiObservable)
                .onErrorResumeNext { error -> fallbackToApi(apiObservable, error) }
        })
            .map { data -> unwrapDashboard(data) }
            .doOnNext { dashboard -> publishDashboard(dashboard) }
    }

    /**
     * A completed BehaviorSubject drops any further onNext, so after logout a fresh subject is
     * needed before dashboards can be published again.
     */
    override fun onLoginRequired() {
        if (dashboardInfoSubject.hasComplete()) {
            dashboardInfoSubject = BehaviorSubject.create()
        }
    }

    /**
     * Only DashboardInfoValue is accepted; any other cache value ends the stream with a
     * CacheException.
     */
    private fun unwrapDashboard(value: CacheValue): Dashboard = when (value) {
        is CacheValue.DashboardInfoValue -> value.dashboardInfoModel
        else -> throw CacheException("Unknown cache type emitted, expected DashboardInfo")
    }

    private fun publishDashboard(dashboard: Dashboard) {
        dashboardInfoSubject.onNext(dashboard)
        bannerDataRepository.saveComponents(ViewerTab.Dashboard, dashboard.components)
        // Only the first lesson that is not COMPLETED is reported, and if every lesson is complete
        // no lesson context is set.
        dashboard.lessonItems.firstOrNull { it.status != LessonStatus.COMPLETED }
            ?.let { eventRouter.setTherapyContextSessionLesson(dashboard.activeSession.name, it.name) }
    }

    private fun wrapInCache(dashboard: Dashboard): CacheValue = CacheValue.DashboardInfoValue(dashboard)

    /**
     * The error is ignored, and the same API observable is resubscribed in place of the failed
     * cache stream.
     */
    private fun fallbackToApi(
        apiObservable: Observable<CacheValue>,
        throwable: Throwable,
    ): ObservableSource<CacheValue> {
        return apiObservable
    }

    private fun fetchDashboardFor(therapy: AssignedTherapy): ObservableSource<Dashboard> =
        dashboardService.getDashboardInfo(
            therapy.name,
            therapy.version
        )

    /**
     * This runs once per fetched dashboard, before wrapInCache, so the store and the session
     * analytics happen only on network results.
     */
    private fun cacheAndReport(dashboard: Dashboard) {
        apiCache.store(CacheValue.DashboardInfoValue(dashboard))
        eventRouter.setTherapyContextSession(dashboard.activeSession.name)
    }
}
