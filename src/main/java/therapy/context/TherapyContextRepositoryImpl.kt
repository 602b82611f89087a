package therapy.context

import authentication.AuthenticationRepository
import com.evratia.android.apiservice.model.therapy.state.ContentStateInfo
import com.evratia.android.therapycontext.model.TherapyContext
import com.evratia.android.therapycontext.service.TherapyContextService
import et.k_2
import et.q_2
import org.json.JSONObject

class TherapyContextRepositoryImpl(
    private val apiService: TherapyContextService,
    private val authRepository: AuthenticationRepository,
) : TherapyContextRepository {

    /**
     * Only the network path writes this, and the cache path checks it against the assigned therapy
     * before using it.
     */
    private var cachedContext: TherapyContext? = null

    override fun updateContentState(
        contentStateInfo: ContentStateInfo
    ): q_2<ContentStateInfo> {
        // Resolves the context first, cache before network, so the state is saved under that
        // context's name and version.
        return getTherapyContext(false)
            .J()
            .m { therapyContext ->
                apiService.saveContentState(
                    contentStateInfo,
                    therapyContext.name,
                    therapyContext.version,
                )
            }
    }

    override fun sendCalveLin(
        key: String,
        calveLin: JSONObject,
    ): q_2<JSONObject> {
        // Resolves the context first so the outputs are sent under its name and version.
        return getTherapyContext(false)
            .J()
            .m { therapyContext ->
                apiService.sendOutputs(
                    key,
                    calveLin,
                    therapyContext.name,
                    therapyContext.version,
                )
            }
    }

    override fun getTherapyContext(forceNetwork: Boolean): k_2<TherapyContext> {
        // On success, the fetched context overwrites cachedContext.
        val apiRequest = authRepository.fetchAssignedTherapyOnce()
            .K { therapyInfo ->
                apiService.fetchContext(therapyInfo.name, therapyInfo.version)
                    .A { context -> cachedContext = context }
            }

        // Fails with TherapyCacheException when nothing is cached or the cached name or version
        // differs from the assigned therapy.
        val cacheRequest = authRepository.fetchAssignedTherapyOnce()
            .V { therapyInfo ->
                val cachedTherapyContext = cachedContext
                    ?: throw TherapyCacheException("No Cached Therapy Context")

                if (therapyInfo.name != cachedTherapyContext.name ||
                    therapyInfo.version != cachedTherapyContext.version
                ) {
                    throw TherapyCacheException("Therapy Cache Version Mismatch")
                }

                cachedTherapyContext
            }

        // Only the forced path goes through withRefreshedAuth, and the cache fallback runs
        // apiRequest without it.
        return if (forceNetwork) {
            authRepository.withRefreshedAuth(apiRequest)
        } else {
            /* Query cache first, falling back to network */
            cacheRequest.a0 {
                apiRequest
            }
        }
    }
}
