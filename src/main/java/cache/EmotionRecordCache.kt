/*
 * Caches one list of EmotionRecord in a BehaviorSubject and serves it as EmotionRecordValue
 * through getCached. save unwraps an EmotionRecordValue, calls recordFetchTime, then pushes the
 * list. Current subscribers and later ones receive the newest list; before the first save they
 * receive nothing.
 */
package cache

import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheKey.EmotionRecordKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.CacheValue.EmotionRecordValue
import app.therapy.cache.Ttl
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class EmotionRecordCache : CacheProvider {
    override val storage = CacheType.EmotionRecord

    private var emotionRecordSubject =
        BehaviorSubject.create<List<EmotionRecord>>()

    private var isCloseToExpiry: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override var timestamp: Long = 0L

    /**
     * This is the same subject instance as isCloseToExpiry.
     */
    override val refreshSignal: BehaviorSubject<Boolean> =
        isCloseToExpiry

    override fun getCached(
        request: CacheKey,
        ttl: Ttl
    ): Observable<CacheValue> {
        // Only EmotionRecordKey is accepted; other keys throw CacheException as soon as getCached
        // is called, before any stream exists.
        val data: Observable<CacheValue> = when (request) {
            is EmotionRecordKey -> emotionRecordSubject
                .map { EmotionRecordValue(it) }
            else -> throw CacheException(
                "Requested cache data from EmotionRecordCache is the wrong type"
            )
        }

        return resolveCacheOrNetwork(ttl, data)
    }

    override fun save(output: CacheValue) {
        val data = when (output) {
            is EmotionRecordValue -> output.emotionRecordList
            else -> throw CacheException(
                "Attempt to cache in EmotionRecordCache with non-SelnoTo object"
            )
        }

        recordFetchTime()

        // An empty list is emitted like any other list and replaces the previous one.
        emotionRecordSubject.onNext(data)
    }
}
