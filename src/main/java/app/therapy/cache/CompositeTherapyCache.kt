/*
 * Routes each cache call to the first provider in the set whose storage equals the CacheType of
 * the key or value. If more than one provider shares a type, the set's iteration order decides
 * which of them answers.
 */
package app.therapy.cache

import app.errors.ApiFailureException
import io.reactivex.rxjava3.core.Observable

class CompositeTherapyCache(
    private val providers: Set<CacheProvider>
) : TherapyCache {

    /**
     * With no matching provider, the error is returned inside the Observable as an
     * ApiFailureException rather than thrown.
     */
    override fun loadCached(request: CacheKey, ttl: Ttl): Observable<CacheValue> {
        return providers.firstOrNull { it.storage == request.type }?.getCached(request, ttl)
            ?: Observable.error(
                ApiFailureException("Nothing exists in cache for type: ${request.type}")
            )
    }

    /**
     * Returns the matching provider's refreshSignal as it is; only the key's type is consulted,
     * not its other fields.
     */
    override fun isExpired(request: CacheKey): Observable<Boolean> {
        return providers.firstOrNull { it.storage == request.type }?.refreshSignal
            ?:Observable.error(
                CacheException("Cannot determine expiration of cache for type: ${request.type}")
            )
    }

    /**
     * With no matching provider, the value is discarded without any error.
     */
    override fun store(value: CacheValue) {
        providers.firstOrNull { it.storage == value.type }?.save(value)
    }
}
