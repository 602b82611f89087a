/*
 * Implements the profile repository. The content node name, menu props and component props are
 * each held in a BehaviorSubject, so every observer first gets the latest value set. Profile info
 * is loaded by taking the assigned therapy once and requesting the profile for its name and
 * version. Each result is stored in the therapy cache with a 300000 ms lifetime. Unless the
 * network is forced, the cached value is used when present. Every profile that reaches a
 * subscriber, whether cached or fresh, also passes its components to the banner repository for the
 * Profile tab.
 */
package app.profile

import android.app.Application
import app.alnoro.LessonContentView
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheValue
import app.therapy.cache.TherapyCache
import app.therapy.cache.Ttl
import app.banner2.BannerRepository
import app.prescription.PrescriptionSummary
import app.rx.withCache
import app.therapy5.ViewerTab
import authentication.AuthenticationRepository
import authentication.RegistrationRepository
import com.evratia.android.api.model.profile.ProfileConfiguration
import com.evratia.android.api.model.profile.props.TargetComponentProps
import com.evratia.android.api.model.profile.props.TargetMenuProps
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.api.SnorkelApiService as ApiService
import service.PrescriptionService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.subjects.BehaviorSubject

class ProfileRepositoryImpl(
    private val userRepository: RegistrationRepository,
    private val authRepository: AuthenticationRepository,
    private val apiService: ApiService,
    private val apiCache: TherapyCache,
    private val bannerRepository: BannerRepository,
    private val prescriptionService: PrescriptionService,
    private val application: Application,
    private val therapyStateManager: LessonContentView
) : ProfileRepository {

    private val profileSubject = BehaviorSubject.create<ProfileConfiguration>()
    private val componentPropsSubject = BehaviorSubject.create<TargetComponentProps>()
    private val menuPropsSubject = BehaviorSubject.create<TargetMenuProps>()
    private val contentNodeSubject = BehaviorSubject.create<String>()
    /**
     * The observe methods return these subjects directly, so observers get the live subject seen
     * as an Observable.
     */
    private val contentNodeNames = contentNodeSubject
    private val componentProps = componentPropsSubject
    private val menuProps = menuPropsSubject

    override fun observeAssignedTherapy(): Observable<AssignedTherapy> {
        return authRepository.fetchAssignedTherapyOnce()
    }

    override fun getUserTherapyProfileInfo(forceNetwork: Boolean): Observable<PrescriptionSummary> {
        // Each fetched profile is written to the cache before it is wrapped as a CacheValue, so
        // this path emits the same type as the cache stream.
        val upstream = authRepository.fetchAssignedTherapyOnce()
            .flatMap(::fetchProfileForTherapy)
            .doOnNext(::cacheProfile)
            .map(::toCacheOutput)

        // The TTL is 300000 ms, which is five minutes.
        val cache = apiCache.loadCached(CacheKey.UserTherapyProfileKey, Ttl.WithValue(300000L))

        // Unless the network is forced, cached values are used and a failure falls back to the network result
        val dataObservable = if (!forceNetwork) {
            cache.withCache(CacheKey.UserTherapyProfileKey, apiCache, upstream)
                .onErrorResumeNext { upstream }
        } else {
            // Skips reading the cache, yet cacheProfile still stores each fresh result.
            upstream
        }

        // Mapping here means toProfileInfo, with its components side effect, runs for every
        // emission from either path.
        return dataObservable.map(::toProfileInfo)
    }

    override fun observeContentNodeName(): Observable<String> = contentNodeNames

    override fun setTargetMenuProps(props: TargetMenuProps) {
        menuPropsSubject.onNext(props)
    }

    override fun setTargetComponentProps(props: TargetComponentProps?) {
        // A null argument is ignored, so observers keep the previously set props.
        props?.let(componentPropsSubject::onNext)
    }

    override fun observeTargetMenuProps(): Observable<TargetMenuProps> = menuProps

    override fun observeTargetComponentProps(): Observable<TargetComponentProps> = componentProps

    override fun setContentNodeName(contentNodeName: String) {
        contentNodeSubject.onNext(contentNodeName)
    }

    private fun fetchProfileForTherapy(therapy: AssignedTherapy): ObservableSource<PrescriptionSummary> =
        apiService.getUserTherapyProfileInfo(therapy.name, therapy.version)

    /**
     * Stores the same wrapper type that toCacheOutput builds for the stream.
     */
    private fun cacheProfile(profile: PrescriptionSummary) =
        apiCache.store(CacheValue.UserTherapyProfileValue(profile))

    private fun toCacheOutput(profile: PrescriptionSummary): CacheValue =
        CacheValue.UserTherapyProfileValue(profile)

    private fun toProfileInfo(output: CacheValue): PrescriptionSummary {
        // Any other cache value type makes the returned stream fail with a CacheException.
        if (output !is CacheValue.UserTherapyProfileValue) {
            throw CacheException("Unknown cache type emitted, expected UserTherapyProfile")
        }
        val out = output.userTherapyProfileInfo
        saveComponents(out)
        return out
    }

    private fun saveComponents(out: PrescriptionSummary) {
        // Runs on every delivered profile, so repeated emissions save the same components again.
        bannerRepository.saveComponents(ViewerTab.Profile, out.components)
    }

}
