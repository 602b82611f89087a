/*
 * Turns each refresh call into a fetch of the user's therapy profile, combined with live therapy
 * state and shared among subscribers. Derived streams report whether the prescription is filled or
 * expired, whether a triggered banner item is configured, and the subscription dates when a period
 * item exists. observeItems pairs the latest profile and state with default requirements for the
 * assigned therapy. It then builds widgets on the main thread and caches them so dispose can
 * destroy them. Nothing is fetched until refresh pushes a value into the trigger.
 */
package app.profile2

import android.app.Application
import android.util.Log
import app.core.base.ViewModelHost
import app.profile.ProfileRepository
import app.profile.mapper.createProfileItemViewModel
import app.scheduler.android.MainThreadSchedulers
import app.alnoro.LessonContentView
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.api.model.profile.ProfileConfiguration
import com.evratia.android.api.model.profile.RxPeriodItem
import com.evratia.android.api.model.profile.TriggeredBannerItem
import com.evratia.android.apiservice.model.therapy.dehydrated.requirement.Requirement
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.reactive.asPublisher
import widget.Widget
import kotlinx.coroutines.CoroutineScope
import rx.ext.shareLatest
import rx.ext.subscribeObservable
import therapy.state.ProfileTherapyPair

class ProfileContentManager @javax.inject.Inject constructor(
        profileRepository: ProfileRepository,
        private val therapyStateManager: LessonContentView,
        private val application: Application
) {

    companion object {
        private val TAG = ProfileContentManager::class.simpleName
    }

    private var fetchCount = 0
    /**
     * A PublishSubject keeps no value, so a refresh made before anything subscribes to the chain
     * below starts no fetch.
     */
    private val fetchLatestTrigger = PublishSubject.create<Int>()

    private val disposables = CompositeDisposable()
    /**
     * Last list built by observeItems, kept so dispose can destroy each widget; it is null before
     * the first build and after dispose.
     */
    private var cachedItems: MutableList<Widget>? = null

    private val sourceObservable = fetchLatestTrigger
            .switchMap {
                val config = profileRepository.getUserTherapyProfileInfo(true)
                val state = Observable.fromPublisher(therapyStateManager.observeState().asPublisher())
                // Emits only after both the profile and the state have emitted, then again
                // whenever either changes.
                Observable.combineLatest(config, state) { it, state ->
                    ProfileTherapyPair(it, state)
                }
            }
            .shareLatest()

    private val requirementsObservable = profileRepository.observeAssignedTherapy().map {
        val reqs = ProfileConfiguration.loadRequirementsOrNull(application, it)
        val reqsCompat = ProfileConfiguration.loadRequirements(application, it)
        // When loadRequirementsOrNull gives null, both lists are empty, including the compat list
        // that was loaded anyway.
        if (reqs != null) DefaultRequirements(reqs, reqsCompat)
        else DefaultRequirements(emptyList(), emptyList())
    }

    private val dispensed = sourceObservable.map {
        it.userProfile.prescriptionStatus.isFilledOrExpired()
    }

    private val triggeredBanner = sourceObservable.map {
        // A missing configuration counts as no items, so this emits false.
        val items = it.userProfile.profileConfiguration?.items ?: emptyList()
        items.any { widget ->
            widget is TriggeredBannerItem
        }
    }

    private val periodInfo = sourceObservable.map {
        val items = it.userProfile.profileConfiguration?.items ?: emptyList()
        // Without an RxPeriodItem, both dates are null even if the profile has subscription dates.
        val date = if (items.any { it is RxPeriodItem }) {
            DateRange(it.userProfile.subscriptionStartDate,
                    it.userProfile.subscriptionExpirationDate)
        } else DateRange(null, null)
        date
    }

    fun getDispensed() = dispensed

    fun getTriggeredBanner() = triggeredBanner

    fun getPeriodInfo() = periodInfo

    data class DefaultRequirements(val defaultRequirements: List<Requirement>,
                                   val defaultCompatRequirements: List<Requirement>)

    fun dispose() {
        cachedItems?.forEach { it.destroy() }
        cachedItems?.clear()
        cachedItems = null
        /**
         * Clearing leaves the container empty, so the next refresh subscribes the fetch log again.
         */
        disposables.clear()
    }

    /**
     * Emits Unit once per therapy state as a plain change signal; the state object itself is
     * changed in place before that.
     */
    fun observeState(coroutineScope: CoroutineScope): Observable<Unit> {
        return Observable
                .fromPublisher(therapyStateManager.observeState().asPublisher())
                .doOnNext {
                    // Drops the assessment context from every emitted therapy state
                    it.removeValue("assessmentContext")
                }
                .map { }
    }

    fun refresh() {
        // An empty container means the fetch log is not subscribed, either on the first call or
        // after dispose.
        if (disposables.size() == 0) {
            subscribeToFetchLog()
        }

        // The fetch log's doAfterNext bumps the count after each emission, so the first refresh
        // sends 0 and the second sends 1.
        fetchLatestTrigger.onNext(fetchCount)
    }

    fun observeItems(lifecycleViewModelProvider: ViewModelHost): Observable<List<Widget>> {
        // Each new profile and state pair restarts the requirements subscription, so widgets are
        // rebuilt on either change.
        return sourceObservable
                .switchMap { result ->
                    requirementsObservable.map { result to it }
                }
                .observeOn(MainThreadSchedulers.mainThread())
                .map { (profileContentData, reqs) ->
                    buildProfileItems(lifecycleViewModelProvider, profileContentData, reqs)
                }
                .doOnNext { cachedItems = it.toMutableList() }
    }

    private fun subscribeToFetchLog() {
        val fetchLog =
                fetchLatestTrigger
                        .doAfterNext {
                            fetchCount++
                        }

        val disposable =
                fetchLog
                        .subscribeObservable(
                                { Log.d(TAG, "fetch latest updated to $it") },
                                { Log.e(TAG, it.stackTraceToString()) }
                        )

        disposables.add(disposable)
    }

    private fun buildProfileItems(
            lifecycleViewModelProvider: ViewModelHost,
            profileContentData: ProfileTherapyPair,
            defaultRequirements: DefaultRequirements
    ): List<Widget> {
        val config = profileContentData.userProfile.profileConfiguration
            ?: return emptyList()

        return mutableListOf<Widget>().apply {
            // The index counts every configured item, including those whose view model comes back
            // null, so the indexes of added widgets can skip numbers.
            config.items.forEachIndexed { index, it ->
                it.createProfileItemViewModel(
                    index = index,
                    lifecycleViewModelProvider = lifecycleViewModelProvider,
                    getUrl = { _, _ -> null },
                    profileInfoModel = profileContentData.userProfile,
                    therapyVersion = profileContentData.therapyState.therapyContext.version,
                    viewModelPrefix = "profile",
                    p = { preReqs ->
                        val result = profileContentData.therapyState.checkRequirements(
                            preReqs,
                            defaultRequirements.defaultRequirements,
                            defaultRequirements.defaultCompatRequirements
                        )
                        result
                    }
                )?.let {
                    add(it)
                }
            }
        }
    }
}
