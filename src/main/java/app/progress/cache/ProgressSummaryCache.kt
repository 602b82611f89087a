/*
 * Caches the latest prescription summary in memory under CacheType.ProgressSummary, with the same
 * save and getCached flow as the detail cache but without filtering by key. save records the fetch
 * time before pushing the summary into a BehaviorSubject, so each new subscriber gets the latest
 * summary at once.
 */
package app.progress.cache

import app.progress3.PrescriptionModel
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.Ttl
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ProgressSummaryCache : CacheProvider {
    private val summaryCache = BehaviorSubject.create<PrescriptionModel>()
    private val isCloseToExpiry = BehaviorSubject.create<Boolean>()
    private var lastUpdateTime = 0L

    override val storage: CacheType = CacheType.ProgressSummary

    /**
     * Any ProgressSummaryKey matches, since the one stored summary is not split by key; any other
     * key type throws CacheException.
     */
    override fun getCached(request: CacheKey, ttl: Ttl): Observable<CacheValue> {
        if (request !is CacheKey.ProgressSummaryKey) {
            throw CacheException("Requested cache type is not ProgressSummary")
        }
        return resolveCacheOrNetwork(
            ttl,
            summaryCache
                .map { CacheValue.ProgressSummaryValue(progressSummary = it) }
        )
    }

    override fun save(output: CacheValue) {
        if (output !is CacheValue.ProgressSummaryValue) {
            throw CacheException("Requested cache type is not ProgressSummary")
        }
        recordFetchTime()
        summaryCache.onNext(output.progressSummary)
    }

    override val refreshSignal get() = isCloseToExpiry

    /**
     * Backed by lastUpdateTime, which is 0 until it is first assigned.
     */
    override var timestamp: Long
        get() = lastUpdateTime
        set(lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime
        }
}
