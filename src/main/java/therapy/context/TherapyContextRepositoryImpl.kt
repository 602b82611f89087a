/*
 * Supplies the context of the assigned therapy, serving a cached copy while it still matches and
 * otherwise fetching it. It addresses content-state and calveLin writes by that context's name and
 * version. The only shared state is cachedContext, which only successful network fetches write.
 */
package therapy.context

import authentication.AuthenticationRepository
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.therapycontext.model.TherapyContext
import com.evratia.android.therapycontext.service.TherapyContextService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject

class TherapyContextRepositoryImpl(
    private val apiService: TherapyContextService,
    private val authRepository: AuthenticationRepository,
) : TherapyContextRepository {

    /**
     * Null until the first network fetch and never cleared, so a stale value is rejected by the
     * name and version check instead.
     */
    private var cachedContext: TherapyContext? = null

    override fun updateContentState(
        contentStateInfo: ContentStateInfo
    ): Single<ContentStateInfo> {
        return getTherapyContext(false)
            .firstOrError()
            .flatMap { therapyContext ->
                apiService.createContentStateWithName(
                    contentStateInfo,
                    therapyContext.name,
                    therapyContext.version,
                )
            }
    }

    override fun sendCalveLin(
        key: String,
        calveLin: JSONObject,
    ): Single<JSONObject> {
        return getTherapyContext(false)
            .firstOrError()
            .flatMap { therapyContext ->
                apiService.updateCalveLin(
                    key,
                    calveLin,
                    therapyContext.name,
                    therapyContext.version,
                )
            }
    }

    override fun getTherapyContext(forceNetwork: Boolean): Observable<TherapyContext> {
        val apiRequest = authRepository.fetchAssignedTherapyOnce()
            .flatMap { therapyInfo ->
                apiService.getTherapyContext(therapyInfo.name, therapyInfo.version)
                    .doOnNext { context -> cachedContext = context }
            }

        val cacheRequest = authRepository.fetchAssignedTherapyOnce()
            .map { therapyInfo ->
                val cachedTherapyContext = cachedContext
                    ?: throw TherapyCacheException("No Cached Therapy Context")

                // A cached context for another therapy or version counts as a miss, just like a
                // null one.
                if (therapyInfo.name != cachedTherapyContext.name ||
                    therapyInfo.version != cachedTherapyContext.version
                ) {
                    throw TherapyCacheException("Therapy Cache Version Mismatch")
                }

                cachedTherapyContext
            }

        return if (forceNetwork) {
            // Forced requests skip the cache and go through withRefreshedAuth.
            authRepository.withRefreshedAuth(apiRequest)
        } else {
            /* Query cache first, falling back to network */
            cacheRequest.onErrorResumeNext {
                // Any error on the cache path, including a failed assigned-therapy lookup, falls
                // back to the network request.
                apiRequest
            }
        }
    }
}
