/*
 * Contract for loading, checking the expiry of, and storing therapy cache entries by CacheKey and
 * CacheValue.
 */
package app.therapy.cache

import io.reactivex.rxjava3.core.Observable

interface TherapyCache {
    fun loadCached(request: CacheKey, ttl: Ttl): Observable<CacheValue>

    fun isExpired(request: CacheKey): Observable<Boolean>

    fun store(value: CacheValue)
}
