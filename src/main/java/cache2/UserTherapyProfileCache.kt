/*
 * Caches a single prescription summary in a BehaviorSubject. save calls recordFetchTime and then
 * emits the summary, which replaces any earlier one. getCached wraps the latest summary and any
 * later ones as cache values and passes that stream, with the ttl, to resolveCacheOrNetwork. A
 * wrong key or value type throws ApiFailureException rather than CacheException.
 */
package cache2

import app.therapy.cache.CacheKey
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.CacheValue
import app.therapy.cache.Ttl
import app.errors.ApiFailureException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.prescription.PrescriptionSummary

class UserTherapyProfileCache : CacheProvider {

    override val storage = CacheType.UserTherapyProfileInfo

    private var lastUpdateTime: Long = 0

    override var timestamp: Long
        get() = lastUpdateTime
        set(value) {
            lastUpdateTime = value
        }

    /**
     * Replays only the most recently saved summary to each new subscriber.
     */
    private val userTherapyProfileSubject = BehaviorSubject.create<PrescriptionSummary>()
    override fun getCached(request: CacheKey, ttl: Ttl): Observable<CacheValue> {
        if (request is CacheKey.UserTherapyProfileKey) {

            // There is no filtering, so any UserTherapyProfileKey gets the held summary, and
            // nothing is emitted until the first save.
            val observable = userTherapyProfileSubject.map { toOutput(it) }
            return resolveCacheOrNetwork(ttl, observable)

        } else throw ApiFailureException("Requested cache type is not UserTherapyProfile")
    }

    override fun save(output: CacheValue) {
        if (output is CacheValue.UserTherapyProfileValue) {
            recordFetchTime()
            userTherapyProfileSubject.onNext(output.userTherapyProfileInfo)
        } else throw ApiFailureException("Requested cache type is not UserTherapyProfileInfo")
    }

    private val isCloseToExpiry = BehaviorSubject.create<Boolean>()
    override val refreshSignal = isCloseToExpiry

    private fun toOutput(
        prescriptionSummary: PrescriptionSummary
    ): CacheValue {
        return CacheValue.UserTherapyProfileValue(prescriptionSummary)
    }
}
