package app.extensions

import app.therapy.cache.CacheKey
import app.therapy.cache.TherapyCache
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Emits each cached value, followed by [apiObservable] when the cache entry is set to expire.
 * If the expiry check fails, only [apiObservable] is used.
 */
internal fun <T : Any> Observable<T>.cacheThenApi(
    cacheRequest: CacheKey,
    apiCache: TherapyCache,
    apiObservable: Observable<T>
): Observable<T> = flatMap { return@flatMap fetchCachedOrApi(apiCache, cacheRequest, apiObservable, it) }

/**
 * If the expiry check errors, the cached value is dropped and only the API stream is used.
 */
private fun <T : Any> fetchCachedOrApi(
    apiCache: TherapyCache,
    cacheRequest: CacheKey,
    apiObservable: Observable<T>,
    it: T
): ObservableSource<T> = apiCache.isExpired(cacheRequest)
    .flatMap { isSetToExpire -> emitCacheOrApi(it, apiObservable, isSetToExpire) }
    .onErrorResumeWith(apiObservable)

private fun <T : Any> emitCacheOrApi(
    it: T,
    apiObservable: Observable<T>,
    isSetToExpire: Boolean
): ObservableSource<T> {
    val instantResult = Observable.just(it)
    // When expiring, subscribers see the cached value first and then every API emission. Otherwise
    // the API is never subscribed.
    return if (isSetToExpire) Observable.concat(instantResult, apiObservable) else instantResult
}
