package app.therapy.cache

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

interface CacheProvider {
    val storage: CacheType
    var timestamp: Long
    val refreshSignal: BehaviorSubject<Boolean>

    fun getCached(request: CacheKey, ttl: Ttl): Observable<CacheValue>
    fun save(value: CacheValue)

    /**
     * Check if there is a cache entry which isn't expired.
     *
     * If there isn't, emit an error to force a network call.
     * @param ttl how long cached results stay valid
     * @param cacheObservable the "got cached results" observable
     */
    fun resolveCacheOrNetwork(
        ttl: Ttl,
        cacheObservable: Observable<CacheValue>
    ): Observable<CacheValue> {
        // A timestamp of 0 means no fetch time has been recorded, so the cache counts as empty
        // whatever the ttl, and no freshness signal is sent.
        if (timestamp == 0L) {
            return Observable.error(
                CacheException("CacheProvider-$storage is empty, forcing network call.")
            )
        }

        // propagate refresh signal
        emitFreshness(ttl)

        // The freshness signal has already gone out by this point, so it also fires when the
        // cached observable is returned.
        when (ttl) {
            Ttl.Never -> {
                // forced network call
                return Observable.error(
                    CacheException("CacheProvider-$storage TTL set to NEVER, forcing network call.")
                )
            }
            Ttl.Always -> {
                // let go up top; it's cache no matter what....
                return cacheObservable
            }
            is Ttl.WithValue -> {
                val now = System.currentTimeMillis()
                // With a timeToLive of 300000 ms, an entry fetched 200000 ms ago is still served;
                // at exactly 300000 ms it counts as expired.
                if ((now - timestamp) < ttl.timeToLive) {
                    return cacheObservable
                } else {
                    return Observable.error(
                        CacheException(
                            "CacheProvider-$storage TTL expired, forcing network call."
                        )
                    )
                }
            }
        }
    }

    /**
     * Both the expiry check and the refresh signal measure elapsed time from this value.
     */
    fun recordFetchTime() {
        timestamp = System.currentTimeMillis()
    }

    private fun emitFreshness(ttl: Ttl) {
        when (ttl) {
            Ttl.Always -> refreshSignal.onNext(false) // cache, always valid
            Ttl.Never -> refreshSignal.onNext(true) // no cache, always invalid
            is Ttl.WithValue -> {
                // With 300000 ms and a window of 0.25 the threshold is 75000. At 240000 ms
                // elapsed, 60000 remain, so refresh is true while the cache is still served. A
                // negative remainder also gives true.
                val elapsed = System.currentTimeMillis() - timestamp
                val remainingTtl = ttl.timeToLive - elapsed

                // refresh once the remaining ttl falls inside the expiry window
                refreshSignal.onNext(
                    remainingTtl <= (ttl.timeToLive * Ttl.EXPIRY_WINDOW)
                )
            }
        }
    }
}
