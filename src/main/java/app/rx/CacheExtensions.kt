package app.rx

import app.therapy.cache.CacheKey
import app.therapy.cache.TherapyCache
import et.k_2
import et.n_2

/**
 * The cached value is checked for expiry under cacheRequest in apiCache.
 */
fun <T> k_2<T>.withCache(cacheRequest: CacheKey, apiCache: TherapyCache, apiObservable: k_2<T>
): k_2<T> {
    return K { cacheOrApi(apiCache, cacheRequest, apiObservable, it) }
}

private fun <T> cacheOrApi(
    apiCache: TherapyCache, cacheRequest: CacheKey, apiObservable: k_2<T>, cacheOutput: T
): n_2<T> = apiCache.isExpired(cacheRequest).K { mergeIfExpired(cacheOutput, apiObservable, it) }
    .b0(apiObservable)

// The cached value alone, or joined with the API source when the cache entry is set to expire.
private fun <T> mergeIfExpired(
    cacheOutput: T, apiObservable: k_2<T>, isSetToExpire: Boolean
): n_2<T> {
    val cacheObservable = k_2.U(cacheOutput)
    // When the entry is not set to expire, apiObservable is never subscribed and only the cached
    // value goes out.
    return if (isSetToExpire) k_2.l(cacheObservable, apiObservable) else cacheObservable
}
