/*
 * Keeps the most recently saved TherapySession and serves it to readers that ask for a given
 * therapy name and version. save checks the value type, records the fetch time and then publishes
 * the session. getCached checks the key type, filters the shared stream and passes it with the TTL
 * to resolveCacheOrNetwork. A separate readiness subject is exposed as the refresh signal.
 */
package app.cache3

import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheValue
import app.therapy.cache.CacheProvider
import app.therapy.cache.CacheType
import app.therapy.cache.Ttl
import app.alnoro.TherapySession
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class TherapyStateCache : CacheProvider {

    override var timestamp: Long = 0

    /**
     * Replays only the last saved session to new subscribers, whichever therapy it belongs to, so
     * getCached has to filter it.
     */
    private val therapyStateSubject = BehaviorSubject.create<TherapySession>()
    private val readySubject = BehaviorSubject.create<Boolean>()

    override fun getCached(request: CacheKey, ttl: Ttl): Observable<CacheValue> {
        if (request !is CacheKey.TherapyStateKey) {
            throw CacheException("Requested cache type is not TherapyState")
        }

        // A session for another name or version is dropped, so the stream emits nothing until a
        // matching session is saved.
        return resolveCacheOrNetwork(
            ttl,
            therapyStateSubject
                .filter { it.therapyContext.name == request.therapyName && it.therapyContext.version == request.therapyVersion }
                .map<CacheValue> { CacheValue.TherapyStateValue(it) }
        )
    }

    override fun save(output: CacheValue) {
        if (output !is CacheValue.TherapyStateValue) {
            throw CacheException("Requested cache type is not TherapyState")
        }

        // Runs before onNext, so the fetch time is already recorded when subscribers receive the
        // new session.
        recordFetchTime()

        val therapyState = output.therapyState as TherapySession
        therapyStateSubject.onNext(therapyState)
    }

    override val storage = CacheType.TherapyState

    override val refreshSignal: BehaviorSubject<Boolean> = readySubject
}
