/*
 * Caches the most recent progress detail in memory for the cache layer under
 * CacheType.ProgressDetail. save records the fetch time and pushes the detail into a
 * BehaviorSubject, which replays the latest value to each subscriber; getCached narrows that
 * stream to the requested session and hands it, with the ttl, to resolveCacheOrNetwork.
 */
package app.progress.cache

import app.progress3.ProgressDetailModel
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.Ttl
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ProgressDetailCache : CacheProvider {
    private val detailCache = BehaviorSubject.create<ProgressDetailModel>()
    private val isCloseToExpiry = BehaviorSubject.create<Boolean>()
    private var lastUpdateTime = 0L

    override val storage: CacheType = CacheType.ProgressDetail

    override fun getCached(request: CacheKey, ttl: Ttl): Observable<CacheValue> {
        if (request !is CacheKey.ProgressDetailKey) {
            throw CacheException("Requested cache type is not ProgressDetail")
        }

        // Only the latest detail is held, so after a detail for session A is saved, a request for
        // session B emits nothing until a detail for B is saved.
        return resolveCacheOrNetwork(
            ttl,
            detailCache
                .filter { it.sessionDetail.name == request.sessionName }
                .map { CacheValue.ProgressDetailValue(progressDetail = it) }
        )
    }

    override fun save(output: CacheValue) {
        if (output !is CacheValue.ProgressDetailValue) {
            throw CacheException("Requested cache type is not ProgressDetail")
        }
        recordFetchTime()
        detailCache.onNext(output.progressDetail)
    }

    override val refreshSignal get() = isCloseToExpiry

    override var timestamp: Long
        get() = lastUpdateTime
        set(lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime
        }
}
