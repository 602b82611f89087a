/*
 * Treats each item emitted by the receiver as a cached value. The cache's isExpired stream then
 * decides whether to emit that value alone or follow it with apiObservable's items. If the expiry
 * check fails, apiObservable is used without the cached value.
 */
package app.rx

import app.therapy.cache.CacheKey
import app.therapy.cache.TherapyCache
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Because this uses flatMap, apiObservable may be subscribed once per upstream item, and outputs
 * for different items can interleave.
 */
fun <T : Any> Observable<T>.withCache(cacheRequest: CacheKey, apiCache: TherapyCache, apiObservable: Observable<T>
): Observable<T> {
    return flatMap { cacheOrApi(apiCache, cacheRequest, apiObservable, it) }
}

private fun <T : Any> cacheOrApi(
    apiCache: TherapyCache, cacheRequest: CacheKey, apiObservable: Observable<T>, cacheOutput: T
): ObservableSource<T> = apiCache.isExpired(cacheRequest).flatMap { mergeIfExpired(cacheOutput, apiObservable, it) }
    .onErrorResumeWith(apiObservable)

// The cached value alone, or joined with the API source when the cache entry is set to expire.
private fun <T : Any> mergeIfExpired(
    cacheOutput: T, apiObservable: Observable<T>, isSetToExpire: Boolean
): ObservableSource<T> {
    val cacheObservable = Observable.just(cacheOutput)
    // concat emits the cached value first, so subscribers see stale data before the API result
    // arrives.
    return if (isSetToExpire) Observable.concat(cacheObservable, apiObservable) else cacheObservable
}
