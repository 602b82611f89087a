/*
 * Provides the therapy session state either from the cache or built from the therapy context.
 * Without forceNetwork, it reads the cached state keyed by therapy name and version. If that read
 * fails, it falls back to a session built from the context, with an empty list. With forceNetwork,
 * only the context path is used, and saving writes the session to the cache.
 */
package therapy2

import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheValue
import app.therapy.cache.TherapyCache
import app.therapy.cache.Ttl
import authentication.AuthenticationRepository
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.therapycontext.model.TherapyContext
import app.alnoro.TherapySession
import io.reactivex.rxjava3.core.Observable
import therapy.context.TherapyContextRepository

class TherapyStateStoreImpl(
    private val therapyContextRepository: TherapyContextRepository,
    private val authRepository: AuthenticationRepository,
    private val apiCache: TherapyCache,
): TherapyStateStore {
    override fun observeTherapyState(forceNetwork: Boolean): Observable<TherapySession> {
        // Unless a network load is forced, the cached state is used and the state built
        // from the therapy context serves as the fallback
        val therapyContextCall: Observable<CacheValue> = therapyContextRepository.getTherapyContext(forceNetwork)
            .map { wrapTherapyContext(it) }

        // This is a var because, when the network is not forced, the cache path replaces it below.
        var dataObservable = therapyContextCall

        if (!forceNetwork) {
            // Captures the context path as the fallback before dataObservable is reassigned, so
            // the fallback still points to the context call.
            val cacheObservable: Observable<CacheValue> = dataObservable
            dataObservable = authRepository.fetchAssignedTherapyOnce()
                .flatMap {
                    fetchTherapyState(cacheObservable, it)
                }
        }

        return dataObservable.map {
            unwrapTherapyState(it)
        }
    }

    override fun saveTherapyState(therapyState: TherapySession) {
        apiCache.store(CacheValue.TherapyStateValue(therapyState))
    }

    private fun wrapTherapyContext(context: TherapyContext): CacheValue {
        // If building the session from the context throws, a session built on
        // TherapyContext.empty() is returned instead, so this map step never fails.
        try {
            return CacheValue.TherapyStateValue(
                TherapySession(
                arrayListOf(),
                context
            ))
        } catch (e: Exception) {
            return CacheValue.TherapyStateValue(
                TherapySession(
                arrayListOf(),
                TherapyContext.empty()
            ))
        }
    }

    private fun fetchTherapyState(
        cacheObservable: Observable<CacheValue>,
        therapy: AssignedTherapy
    ): Observable<CacheValue> {
        // Ttl.Always is passed for this key, in contrast to the fixed time-to-live used for scoped
        // contents.
        return apiCache.loadCached(
            CacheKey.TherapyStateKey(therapy.name, therapy.version),
            Ttl.Always
        )
            .onErrorResumeNext { fallbackToCache(cacheObservable, it) }
    }

    /**
     * The error is ignored, so every cache failure switches to the context-built state.
     */
    private fun fallbackToCache(cacheObservable: Observable<CacheValue>, e: Throwable): Observable<CacheValue> {
        return cacheObservable
    }

    /**
     * Any other CacheValue type ends the stream with a CacheException.
     */
    private fun unwrapTherapyState(cache: CacheValue): TherapySession {
        if (cache !is CacheValue.TherapyStateValue) {
            throw CacheException("Unknown cache type emitted, expected TherapyState")
        }
        return cache.therapyState as TherapySession
    }
}
