/*
 * Implements the therapy repository over the API service, the auth repository, the therapy context
 * repository and a cache. Launch params are kept in a LiveData and exposed as a Flow. Scoped
 * contents are read from the cache first, falling back to the network, and each network result is
 * written back to the cache. Content nodes come from the network, with a bundled list loaded at
 * construction as the fallback. Events are posted after the current therapy context supplies the
 * therapy name and version.
 */
package therapy2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import app.content2.ContentSubType
import app.core.result.StateModel
import app.errors.ApiFailureException
import app.extensions.loadTherapyContent
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheValue
import app.therapy.cache.Ttl
import app.therapy.cache.TherapyCache
import app.therapy5.TherapyViewerLaunchParams
import authentication.AuthenticationRepository
import com.evratia.android.api.model.therapy.content.ScopedContents
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.therapycontext.model.TherapyContext
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.api.SnorkelApiService as ApiService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject
import support.ContentRes
import therapy.context.TherapyContextRepository

class TherapyRepositoryImpl(
    private val apiService: ApiService,
    private val authRepository: AuthenticationRepository,
    private val therapyContextRepository: TherapyContextRepository,
    private val apiCache: TherapyCache,
    application: Application
): TherapyRepository {
    /**
     * Loaded once, when the repository is built; findMockContent searches it by name when a
     * content-node request fails.
     */
    private val mockContents: List<TherapyContentModel> =  application.loadTherapyContent(ContentRes.mockTherapyContent)

    /**
     * LiveData keeps only the latest value, so a collector of observeState gets the most recently
     * published params and then each later one.
     */
    private val launchParams = MutableLiveData<TherapyViewerLaunchParams>()
    private val launchParamsFlow: Flow<TherapyViewerLaunchParams> = launchParams.asFlow()

    /**
     * LiveData.setValue must be called on the main thread, so publish has the same requirement.
     */
    override fun publish(launchParams: TherapyViewerLaunchParams) {
        this.launchParams.value = launchParams
    }

    override fun observeState(): Flow<TherapyViewerLaunchParams> {
        return launchParamsFlow
    }

    override fun recordTherapyEvent(subType: ContentSubType, nodeName: String, contentPath: List<String>, calveLin: JSONObject): Flow<StateModel<Any>> {
        // with brings EventHelper into scope so its toEventFlow extension can run on this
        // repository; the flow wraps submitTherapyEvent.
        return with(TherapyRepository.EventHelper) { toEventFlow(subType, nodeName, contentPath, calveLin) }
    }

    override fun submitTherapyEvent(
        subType: ContentSubType,
        nodeName: String,
        contentPath: List<String>,
        calveLin: JSONObject
    ): Single<Any> {
        // Takes only the first emitted context without forcing the network; if that observable
        // completes empty, firstOrError fails the Single.
        return therapyContextRepository.getTherapyContext(false)
            .firstOrError()
            .flatMap { therapyContext ->
                buildTherapyEventRequest(subType, nodeName, contentPath, calveLin, therapyContext)
            }
    }

    override fun getScopedContents(forceNetwork: Boolean, anchorNodeName: String): Observable<ScopedContents> {
        // The assigned therapy supplies the name and version used by both the network call and the
        // cache key.
        val apiObservable = authRepository.fetchAssignedTherapyOnce()
            .flatMap {
                fetchScopedContents(anchorNodeName, it)
            }

        val cacheObservable = authRepository.fetchAssignedTherapyOnce()
            .flatMap {
                fetchCachedContents(anchorNodeName, it)
            }

        // Cache first unless a network load is forced; the network is used when the cache fails
        val dataObservable = if (forceNetwork) {
            apiObservable
        } else {
            // Any cache error is replaced by the network observable, whose results are also stored
            // in the cache. With forceNetwork set, the cache is never read.
            cacheObservable.onErrorResumeNext { fallbackToObservable(apiObservable, it) }
        }

        // A CacheValue other than ScopedContentsValue makes unwrapScopedContents throw, which ends
        // the stream with a CacheException.
        return dataObservable
            .map { unwrapScopedContents(it) }
    }
    override fun getContentNode(contentName: String): Observable<TherapyContentModel> {
        // Falls back to the bundled content when the request fails
        val contentObservable: Observable<TherapyContentModel> = authRepository.fetchAssignedTherapyOnce()
            .flatMap {
                fetchContentNode(contentName, it)
            }
            .onErrorResumeNext {
                findMockContent(contentName, it)
            }

        return authRepository.withRefreshedAuth(contentObservable)
    }

    /**
     * When no bundled item has the name, the thrown ApiFailureException ends the stream in an
     * error, and no bundled content is emitted.
     */
    private fun findMockContent(contentName: String, e: Throwable): Observable<TherapyContentModel> {
        val content = mockContents.firstOrNull { it.name == contentName }
        return if (content != null) {
            Observable.just(content)
        } else {
            throw ApiFailureException("getContentNode call failed; and cannot find one in mocked list")
        }
    }

    private fun fetchContentNode(contentName: String, therapy: AssignedTherapy): Observable<TherapyContentModel> {
        return apiService.getContentByName(therapy.name, therapy.version, contentName)
    }

    private fun fetchScopedContents(anchorNodeName: String, therapy: AssignedTherapy): Observable<CacheValue> {
        return apiService.getScopedContents(therapy.name, therapy.version, anchorNodeName)
            .doOnNext { cacheScopedContents(it) }
            .map {  wrapScopedContents(it) }
    }

    private fun cacheScopedContents(contents: ScopedContents) {
        apiCache.store(CacheValue.ScopedContentsValue(contents))
    }

    private fun wrapScopedContents(contents: ScopedContents): CacheValue {
        return CacheValue.ScopedContentsValue(contents)
    }

    /**
     * The key combines therapy name, version and anchor node, so each anchor has its own entry;
     * the time-to-live value is 5 * 60 * 1000 = 300,000.
     */
    private fun fetchCachedContents(anchorNodeName: String, therapy: AssignedTherapy): Observable<CacheValue> {
        return apiCache.loadCached(
            CacheKey.ScopedTherapyContent(
                therapyName = therapy.name,
                therapyVersion = therapy.version,
                anchorNodeName = anchorNodeName
            ),
            Ttl.WithValue(5 * 60 * 1000L),
        )
    }

    /**
     * The error is ignored, so every cache failure leads to the same network call.
     */
    private fun fallbackToObservable(apiObservable: Observable<CacheValue>, e: Throwable): Observable<CacheValue> {
        return apiObservable
    }

    private fun unwrapScopedContents(cache: CacheValue): ScopedContents {
        if (cache !is CacheValue.ScopedContentsValue) {
            throw CacheException("Unknown cache type emitted, expected FullTherapy")
        }
        return cache.scopedContent
    }

    private fun buildTherapyEventRequest(
        subType: ContentSubType,
        nodeName: String,
        contentPath: List<String>,
        calveLin: JSONObject,
        therapyContext: TherapyContext
    ): SingleSource<Any> {
        // Returns the API service's Single as a SingleSource so it can be used directly inside
        // flatMap.
        return apiService.recordTherapyContentEvent(
            therapyName = therapyContext.name,
            therapyVersion = therapyContext.version,
            subType = subType,
            nodeName = nodeName,
            contentPath = contentPath,
            calveLin = calveLin
        )
    }
}
