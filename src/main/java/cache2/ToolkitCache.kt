package cache2

import app.assignment.model.AssignmentContent
import bu.a_2
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.Ttl
import com.evratia.android.core.model.AssignedTherapy
import et.k_2

/**
 * Holds one therapy paired with its assignment content, which may be null. Only ToolkitKey and
 * ToolkitValue are accepted; anything else throws CacheException.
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
        a_2.D0<Pair<AssignedTherapy, AssignmentContent?>>()

    override fun getCached(request: CacheKey, ttl: Ttl): k_2<CacheValue> {
        if (request is CacheKey.ToolkitKey) {
            // Keep only the toolkit of the requested therapy and wrap it as a cache value
            val observable = toolkitsSubject
                .H { matchesRequest(request, it) }
                .V { toOutput(request, it) }

            return applyTtl(ttl, observable)
        } else {
            throw CacheException("Requested cache type is not Toolkit")
        }
    }

    override fun save(output: CacheValue) {
        if (output is CacheValue.ToolkitValue) {
            expireNow()
            // The therapy is stored beside the toolkit so later requests can be matched against
            // its name and version.
            toolkitsSubject.f(output.therapyKey to output.toolkit)
        } else {
            throw CacheException("Requested cache type is not Toolkit")
        }
    }

    private val isCloseToExpiry = a_2.D0<Boolean>()
    override fun getRefreshSignal() = isCloseToExpiry

    private fun matchesRequest(
        request: CacheKey.ToolkitKey,
        pair: Pair<AssignedTherapy, AssignmentContent?>
    ): Boolean {
        // Both name and version must equal the key's.
        return (pair.first.name == request.therapyName && pair.first.version == request.therapyVersion)
    }

    private fun toOutput(
        request: CacheKey, pair: Pair<AssignedTherapy, AssignmentContent?>
    ): CacheValue {
        val case = request as CacheKey.ToolkitKey
        // The therapy is rebuilt from the request's name and version. They equal the stored ones
        // because the pair already matched. The content passes through unchanged, null included.
        return CacheValue.ToolkitValue(
            AssignedTherapy.factory.create(case.therapyName, case.therapyVersion),
            pair.second
        )
    }
}
