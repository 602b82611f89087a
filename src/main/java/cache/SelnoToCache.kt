/*
 * Caches one list of SelnoToActivityRecord in a BehaviorSubject and hands it out as SelnoToValue
 * from getCached. save accepts only a SelnoToValue, calls recordFetchTime and then emits the list.
 * Subscribers and later callers get the newest list. Until the first save the subject has no
 * value, and subscribers receive nothing.
 */
package cache

import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheKey.SelnoToKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.CacheValue.SelnoToValue
import app.therapy.cache.Ttl
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SelnoToCache : CacheProvider {
    override val storage = CacheType.SelnoTo

    /**
     * Holds the latest saved list; each save replaces it whole rather than appending to it.
     */
    private var selnoToSubject =
        BehaviorSubject.create<List<SelnoToActivityRecord>>()

    private var isCloseToExpiry: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override var timestamp: Long = 0L

    override val refreshSignal: BehaviorSubject<Boolean> =
        isCloseToExpiry

    override fun getCached(
        request: CacheKey,
        ttl: Ttl
    ): Observable<CacheValue> {
        // Only SelnoToKey is accepted. Other keys throw when getCached is called, not inside
        // the stream.
        val data: Observable<CacheValue> = when (request) {
            is SelnoToKey -> selnoToSubject
                .map { SelnoToValue(it) }
            else -> throw CacheException(
                "Requested cache data from SelnoToCache is the wrong type"
            )
        }

        // The stream and ttl go through resolveCacheOrNetwork rather than straight to the caller.
        return resolveCacheOrNetwork(ttl, data)
    }

    override fun save(output: CacheValue) {
        val data = when (output) {
            is SelnoToValue -> output.selnoToList
            else -> throw CacheException(
                "Attempt to cache in SelnoToCache with non-SelnoTo object"
            )
        }

        // A non-SelnoToValue throws before this point, so on bad input recordFetchTime is not
        // called and the subject keeps its value.
        recordFetchTime()

        selnoToSubject.onNext(data)
    }
}
