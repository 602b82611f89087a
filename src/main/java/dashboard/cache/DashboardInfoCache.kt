/*
 * Keeps the latest Dashboard in a BehaviorSubject and serves it as a CacheValue stream through
 * resolveCacheOrNetwork. save pushes a new value, and anyone already subscribed to a stream from
 * getCached receives it too, because every such stream maps the same subject.
 */
package dashboard.cache

import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.Ttl
import io.reactivex.rxjava3.subjects.BehaviorSubject
import dashboard.session.Dashboard
import io.reactivex.rxjava3.core.Observable

class DashboardInfoCache : CacheProvider {
    override val storage = CacheType.DashboardInfo
    /**
     * Starts empty, so a subscriber that arrives before the first save gets nothing until save
     * runs; after that, each new subscriber receives the latest Dashboard at once.
     */
    private val dashboardInfoCache: BehaviorSubject<Dashboard> = BehaviorSubject.create()

    /**
     * Starts at 0; nothing in this class assigns it directly.
     */
    override var timestamp: Long = 0

    private fun wrapDashboardInfo(dashboard: Dashboard): CacheValue {
        return CacheValue.DashboardInfoValue(dashboard)
    }

    override fun getCached(request: CacheKey, ttl: Ttl): Observable<CacheValue> {
        // Any other key type is rejected with CacheException instead of being served.
        if (request !is CacheKey.DashboardInfoKey) {
            throw CacheException("Requested cache type is not DashboardInfo")
        }

        // The mapping is lazy: each Dashboard is wrapped when it is emitted, not when getCached
        // runs.
        val dashboardInfoCached =
            dashboardInfoCache.map { wrapDashboardInfo(it) }

        return resolveCacheOrNetwork(ttl, dashboardInfoCached)
    }


    override fun save(output: CacheValue) {
        if (output !is CacheValue.DashboardInfoValue) {
            throw CacheException("Requested cache type is not DashboardInfo")
        }

        recordFetchTime()
        dashboardInfoCache.onNext(output.dashboardInfoModel)
    }

    override val refreshSignal: BehaviorSubject<Boolean> = BehaviorSubject.create()

}
