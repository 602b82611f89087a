package cache2

import app.assignment.model.AssignmentContent
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.Ttl
import com.evratia.android.core.model.AssignedTherapy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Holds one therapy paired with its assignment content. Only ToolkitKey and
 * Toolkit values are accepted; anything else throws CacheException.
 */
class ToolkitCache : CacheProvider {

    override val storage = CacheType.Toolkit

    private var lastUpdateTime: Long = 0

    override var timestamp: Long
        get() = lastUpdateTime
        set(value) {
            lastUpdateTime = value
        }

    private val toolkitsSubject =
        BehaviorSubject.create<Pair<AssignedTherapy, AssignmentContent>>()

    override fun getCached(request: CacheKey, ttl: Ttl): Observable<CacheValue> {
        if (request is CacheKey.ToolkitKey) {
            // Keep only the toolkit of the requested therapy and wrap it as a cache value
            val observable = toolkitsSubject
                .filter { matchesRequest(request, it) }
                .map { toOutput(request, it) }

            return resolveCacheOrNetwork(ttl, observable)
        } else {
            throw CacheException("Requested cache type is not Toolkit")
        }
    }

    override fun save(output: CacheValue) {
        if (output is CacheValue.Toolkit) {
            recordFetchTime()
            // The therapy is stored beside the toolkit so later requests can be matched against
            // its name and version.
            toolkitsSubject.onNext(output.therapyKey to output.toolkit)
        } else {
            throw CacheException("Requested cache type is not Toolkit")
        }
    }

    private val isCloseToExpiry = BehaviorSubject.create<Boolean>()
    override val refreshSignal = isCloseToExpiry

    private fun matchesRequest(
        request: CacheKey.ToolkitKey,
        pair: Pair<AssignedTherapy, AssignmentContent>
    ): Boolean {
        // Both name and version must equal the key's.
        return (pair.first.name == request.therapyName && pair.first.version == request.therapyVersion)
    }

    private fun toOutput(
        request: CacheKey, pair: Pair<AssignedTherapy, AssignmentContent>
    ): CacheValue {
        val case = request as CacheKey.ToolkitKey
        // The therapy is rebuilt from the request's name and version. They equal the stored ones
        // because the pair already matched. The content passes through unchanged.
        return CacheValue.Toolkit(
            AssignedTherapy.create(case.therapyName, case.therapyVersion) ?: pair.first,
            pair.second
        )
    }
}
