/*
 * Caches scoped therapy contents in memory as a map held in a BehaviorSubject and keyed by each
 * content's outline name. save calls recordFetchTime, copies the current map, adds or replaces one
 * entry and emits the new map. getCached turns every emitted map into the entry the request names
 * and passes that stream, with the ttl, to resolveCacheOrNetwork. A key or value of any other type
 * throws CacheException at once, outside the stream.
 */
package cache2

import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.Ttl
import com.evratia.android.api.model.therapy.content.ScopedContents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ScopedContentsCache : CacheProvider {

    override val storage = CacheType.ScopedTherapyContents

    private var lastUpdateTime: Long = 0

    override var timestamp: Long
        get() = lastUpdateTime
        set(value) {
            lastUpdateTime = value
        }

    private val therapiesSubject = BehaviorSubject.create<Map<String, ScopedContents>>()
    override fun getCached(request: CacheKey, ttl: Ttl): Observable<CacheValue> {
        if (request is CacheKey.ScopedTherapyContent) {
            // Look up the requested contents in each cached map
            val observable = therapiesSubject
                .map { findContents(request, it) }

            return resolveCacheOrNetwork(ttl, observable)
        } else {
            throw CacheException("Requested cache data from TherapyCache is the wrong type")
        }
    }

    override fun save(output: CacheValue) {
        if (output is CacheValue.ScopedContentsValue) {
            recordFetchTime()
            val anchorNodeName = output.scopedContent.contentOutline.name

            // Copy the current map (or start empty) and add the new contents under its anchor node
            val items = therapiesSubject.value?.toMutableMap() ?: mutableMapOf()
            // An entry with the same outline name replaces the older one, so saving "A", then "B",
            // then "A" again leaves two entries.
            items[anchorNodeName] = output.scopedContent

            // A new map is emitted each time, so the map from an earlier emission is never changed
            // afterwards.
            therapiesSubject.onNext(items)
        } else {
            throw CacheException("Attempt to cache in TherapyCache with non-full therapy object")
        }
    }

    private val isCloseToExpiry = BehaviorSubject.create<Boolean>()
    override val refreshSignal = isCloseToExpiry

    private fun findContents(
        request: CacheKey,
        scopedContents: Map<String, ScopedContents>
    ): CacheValue {
        val contentsKey = request as CacheKey.ScopedTherapyContent

        // A missing name is thrown inside the map operator, so RxJava delivers it as an error on
        // the getCached stream and not to the caller.
        val scoped = scopedContents[contentsKey.anchorNodeName]
            ?: throw CacheException("Nothing in the cache for ${contentsKey.anchorNodeName}")

        return CacheValue.ScopedContentsValue(scoped)
    }

}
