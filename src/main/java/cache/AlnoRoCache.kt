/*
 * Caches one ValidRecordSet in a BehaviorSubject and serves it as AlnoRoValue to callers of
 * getCached. save unwraps an AlnoRoValue, calls recordFetchTime and pushes the set into the
 * subject. Every current subscriber and any later one then receives the newest set. Before the
 * first save, subscribers receive nothing.
 */
package cache

import app.renlatec.ValidRecordSet
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheKey.AlnoRoKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.CacheValue.AlnoRoValue
import app.therapy.cache.Ttl
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class AlnoRoCache : CacheProvider {
    override val storage = CacheType.AlnoRo

    /**
     * Holds the latest saved set; each save replaces it whole, and nothing in this class clears
     * it.
     */
    private var alnoRoSubject =
        BehaviorSubject.create<ValidRecordSet>()

    private var isCloseToExpiry: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override var timestamp: Long = 0L

    /**
     * This is the same subject instance as isCloseToExpiry, exposed through CacheProvider.
     */
    override val refreshSignal: BehaviorSubject<Boolean> =
        isCloseToExpiry

    override fun getCached(
        request: CacheKey,
        ttl: Ttl
    ): Observable<CacheValue> {
        // Only AlnoRoKey is accepted. Other keys throw when getCached is called, not inside
        // the stream.
        val data: Observable<CacheValue> = when (request) {
            is AlnoRoKey -> alnoRoSubject
                .map { AlnoRoValue(it) }
            else -> throw CacheException(
                "Requested cache data from AlnoRoCache is the wrong type"
            )
        }

        // The mapped stream is not returned directly; it goes through resolveCacheOrNetwork
        // together with ttl.
        return resolveCacheOrNetwork(ttl, data)
    }

    override fun save(output: CacheValue) {
        val data = when (output) {
            is AlnoRoValue -> output.alnoRoRecordList
            else -> throw CacheException(
                "Attempt to cache in AlnoRoCache with non-AlnoRo object"
            )
        }

        recordFetchTime()

        alnoRoSubject.onNext(data)
    }
}
