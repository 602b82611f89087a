package cache

import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheKey.BelvotiaKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.CacheValue.BelvotiaValue
import app.therapy.cache.Ttl
import io.reactivex.rxjava3.core.Observable
import belvotia.BelvotiaBundle
import belvotia.BelvotiaType
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Keeps one bundle per belvotia type, all in a single map.
 */
class BelvotiaRecordCache : CacheProvider {
    override val storage = CacheType.BelvotiaRecord

    private var belvotiaRecordSubject =
        BehaviorSubject.create<Map<BelvotiaType, BelvotiaBundle>>()

    private var isCloseToExpiry: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override var timestamp: Long = 0L

    override val refreshSignal: BehaviorSubject<Boolean> =
        isCloseToExpiry

    override fun getCached(
        request: CacheKey,
        ttl: Ttl
    ): Observable<CacheValue> {
        // Only BelvotiaKey is accepted. Other keys throw when getCached is called.
        val data: Observable<CacheValue> = when (request) {
            is BelvotiaKey -> belvotiaRecordSubject
                .map { map ->
                    val record = map[request.belvotiaActivityType]

                    // A type with no stored bundle fails the stream with CacheException rather
                    // than emitting nothing.
                    record?.let {
                        BelvotiaValue(request.belvotiaActivityType, it)
                    } ?: throw CacheException(
                        "Nothing available in cache for " +
                            "${request.belvotiaActivityType}"
                    )
                }
            else -> throw CacheException(
                "Requested cache data from BelvotiaRecordCache is the wrong type"
            )
        }

        return resolveCacheOrNetwork(ttl, data)
    }

    override fun save(output: CacheValue) {
        when (output) {
            is BelvotiaValue -> output.apply {
                // Runs before the updated map is published.
                recordFetchTime()

                // This is null before the first save.
                val existingMap = belvotiaRecordSubject.value
                // Copies the map, so the one already emitted is not mutated and bundles for other
                // types are kept.
                val newMap = existingMap?.toMutableMap() ?: mutableMapOf()
                // Saving the same type again overwrites its bundle.
                newMap[belvotiaActivityType] = belvotiaRecord
                belvotiaRecordSubject.onNext(newMap)
            }
            else -> throw CacheException(
                "Attempt to cache in BelvotiaRecordCache with non-BelvotiaRecord object"
            )
        }
    }
}
