package cache2

import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.Ttl
import com.evratia.android.therapycontext.model.TherapyContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Holds one therapy context. Only a TherapyContextKey can read it and only a TherapyContextValue
 * can be saved; anything else throws CacheException.
 */
class TherapyContextCache : CacheProvider {

    override val storage = CacheType.TherapyContext

    private var lastUpdateTime: Long = 0

    override var timestamp: Long
        get() = lastUpdateTime
        set(value) {
            lastUpdateTime = value
        }

    private val therapiesSubject = BehaviorSubject.create<TherapyContext>()
    override fun getCached(request: CacheKey, ttl: Ttl): Observable<CacheValue> {
        if (request is CacheKey.TherapyContextKey) {
            // Keep only the context matching the request and wrap it as a cache value
            val observable = therapiesSubject
                .filter { matchesRequest(request, it) }
                .map { toOutput(it) }

            return resolveCacheOrNetwork(ttl, observable)
        } else {
            throw CacheException("Requested cache data from TherapyCache is the wrong type")
        }
    }

    override fun save(output: CacheValue) {
        if (output is CacheValue.TherapyContextValue) {
            // recordFetchTime runs first, then the new context is handed to therapiesSubject.
            recordFetchTime()
            therapiesSubject.onNext(output.therapyContext)
        } else {
            throw CacheException("Attempt to cache in TherapyCache with non-full therapy object")
        }
    }

    private val isCloseToExpiry = BehaviorSubject.create<Boolean>()
    override val refreshSignal = isCloseToExpiry

    /**
     * Both name and version must equal the key's. A context with the same name but another version
     * does not match.
     */
    private fun matchesRequest(request: CacheKey.TherapyContextKey, therapy: TherapyContext): Boolean {
        return (therapy.name == request.therapyName && therapy.version == request.therapyVersion)
    }

    private fun toOutput(therapy: TherapyContext): CacheValue {
        return CacheValue.TherapyContextValue(therapy)
    }
}
