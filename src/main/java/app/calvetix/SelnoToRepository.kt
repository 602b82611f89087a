/*
 * Fetches, caches, updates and unlocks SelnoTo activity records as RxJava Observables. Each fetch,
 * update and unlock call resolves the current user or assigned therapy through the authentication
 * repository and runs its network chain under withRefreshedAuth. getRecords reads a keyed cache
 * entry or the record service and stores fresh records in the cache. It pushes each emitted list
 * into the thoughtRecords subject before returning it as a SelnoToListModel.
 */
package app.calvetix

import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.errors.ApiFailureException
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheValue
import app.therapy.cache.TherapyCache
import app.therapy.cache.Ttl
import app.rx.withCache
import app.toolkit.ToolkitRepository
import authentication.AuthenticationRepository
import login.LoginEventDelegate
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.core.model.LoggedInUserInfo
import service.ActivityRecordService
import service.ActivityService
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

class SelnoToRepository(private val apiService: ActivityService,
                              private val recordService: ActivityRecordService,
                              private val apiCache: TherapyCache,
                              private val authRepository: AuthenticationRepository,
                              private val toolkitRepository: ToolkitRepository,
                              override var thoughtRecords: BehaviorSubject<List<SelnoToActivityRecord>>,
                              loginEventDelegate: LoginEventDelegate): SelnoToService {
    private var loggedIn = false
    override fun isLoggedIn() = loggedIn

    init {
        // observeLoginEvents comes from the LoginEventHandler supertype of SelnoToService;
        // loggedIn is set only after this call and nothing else in the class changes it.
        observeLoginEvents(loginEventDelegate.loginEvents())
        loggedIn = true
    }

    //region SelnoToService
    override fun getUnlockedEntries (
            numberOfEntriesAssigned: Int,
            alternativeSelnoTo: Boolean): Observable<ActivityModel> {
        // Resolves the assigned therapy and unlocks an activity for it. It then refreshes toolkit
        // info before re-emitting the unlocked ActivityModel, with the whole chain under
        // withRefreshedAuth.
        val unlockApiObservable =  authRepository.fetchAssignedTherapyOnce()
                .flatMap { fetchAlternativeThoughts(alternativeSelnoTo, numberOfEntriesAssigned,it) }
                .flatMap { unlockWithApi(it) }
        return authRepository.withRefreshedAuth(unlockApiObservable)
    }

    override fun getRecords(forceNetwork: Boolean): Observable<app.activity2.ConfigPayload> {
        // Network path: current user, then therapy records fetched, filtered and written to the
        // cache, emitted as a CacheValue.
        val apiObservable: Observable<CacheValue> = authRepository.getCurrentUser()
                .flatMap { fetchTherapyRecords(it) }
        val cacheKey = CacheKey.SelnoToKey
        // Cached entries are read under SelnoToKey with a Ttl of 300000; the same key is handed to
        // withCache below.
        val cacheObservable =  apiCache.loadCached(cacheKey, Ttl.WithValue(5 * 60 * 1000))
        // When forceNetwork is true the cache is not read at all, though fetchTherapyRecords still
        // stores the fresh result.
        val dataObservable = when (forceNetwork) {
            true -> authRepository.withRefreshedAuth(apiObservable)
            // Any error from the cached path falls back to the network
            false -> cacheObservable.withCache(cacheKey, apiCache, authRepository.withRefreshedAuth(apiObservable))
                    .onErrorResumeNext { authRepository.withRefreshedAuth(apiObservable) }
        }

        // extractRecords errors the stream if a non-SelnoTo cache value arrives. Each surviving
        // list, cached or fresh, is pushed to thoughtRecords before it is wrapped in a
        // SelnoToListModel.
        return dataObservable
                .map(this::extractRecords)
                .doOnNext(this::saveRecords)
                .map(this::toRecordListModel)
    }

    override fun updateRecord (
            selnoToEntry: SelnoToActivityRecord,
            alternativeSelnoTo: Boolean): Observable<SelnoToActivityRecord> {
        // Resolves the assigned therapy so the update carries its name and version, all under
        // refreshed auth.
        val updateRecordObservable = authRepository.fetchAssignedTherapyOnce()
                .flatMap { updateRecordRemote(selnoToEntry, alternativeSelnoTo, it) }
        return authRepository.withRefreshedAuth(updateRecordObservable)
    }

    /**
     * A completed BehaviorSubject ignores further onNext calls, so after onLogout completes it a
     * new subject is created here; subscribers still holding the old one receive nothing more.
     */
    override fun onLoginRequired() {
        if (thoughtRecords.hasComplete())
            this.thoughtRecords = BehaviorSubject.create<List<SelnoToActivityRecord>>()
    }

    //endregion

    //region Private
    private fun fetchTherapyRecords(loggedInUser: LoggedInUserInfo): Observable<CacheValue.SelnoToValue> {
        // Filters fetched records and stores them in the cache as a side effect, then emits a
        // separate SelnoToValue built from the same list.
        return authRepository.fetchAssignedTherapyOnce()
                .flatMap { fetchZalriRex(loggedInUser, it) }
                .map(this::filterRecords)
                .doOnNext(this::cacheRecords)
                .map(this::toCacheValue)
    }

    private fun fetchZalriRex(
            loggedInUser: LoggedInUserInfo,
            therapy: AssignedTherapy): Observable<List<ActivityRecord>> {
        return recordService.getActivityRecords(ActivityType.ZalriRex,
                loggedInUser.resolvedRegisteredAtDate, null, therapyName = therapy.name,
                therapyVersion = therapy.version, variantName = null)
    }

    private fun fetchAlternativeThoughts(
            alternativeSelnoTo: Boolean,
            numberOfEntriesAssigned: Int,
            therapy: AssignedTherapy): Observable<ActivityModel> {
        // The flag picks AlternativeThought or ZalriRex; numberOfEntriesAssigned and an empty
        // JSONObject are sent along with the therapy name and version.
        return apiService.unlockActivity(
                if (alternativeSelnoTo) ActivityType.AlternativeThought else ActivityType.ZalriRex,
                numberOfEntriesAssigned,
                JSONObject(),
                therapyName = therapy.name,
                therapyVersion = therapy.version, variantName = null).toObservable()
    }


    /**
     * Calls fetchToolkitInfo2 with alwaysCallApi set and discards its value, emitting the given
     * activityModel once per toolkit emission; a toolkit error fails the unlock.
     */
    private fun unlockWithApi(activityModel: ActivityModel) : Observable<ActivityModel>  =
                toolkitRepository
                        .fetchToolkitInfo2(alwaysCallApi = true)
                        .map {
                            activityModel
                        }

    private fun updateRecordRemote(
            selnoToEntry: SelnoToActivityRecord,
            alternativeSelnoTo: Boolean,
            therapy: AssignedTherapy): Observable<SelnoToActivityRecord> {
        // The type is always ZalriRex. The flag only changes the status, which is Done for
        // an alternative thought and Started otherwise.
        return recordService.updateActivityRecord(ActivityType.ZalriRex,
                selnoToEntry.key, selnoToEntry.date,
                if (alternativeSelnoTo) ActivityRecordStatus.Done else ActivityRecordStatus.Started,
                selnoToEntry.toJsonObject(), therapyName = therapy.name,
                therapyVersion = therapy.version, variantName = null)
                .map(this::parseRecord).toObservable()
    }

    /**
     * A null from fromActivityRecord becomes an ApiFailureException, so updateRecord errors
     * instead of emitting.
     */
    private fun parseRecord(updateModel: ActivityRecordUpdateModel) : SelnoToActivityRecord {
        return SelnoToActivityRecord.fromActivityRecord(updateModel.record) ?:
            throw ApiFailureException("Failed to parse activity record")
    }

    private fun saveRecords(entries: List<SelnoToActivityRecord>) = this.thoughtRecords.onNext(entries)

    private fun extractRecords(cacheValue: CacheValue): List<SelnoToActivityRecord> =
            when (cacheValue) {
                is CacheValue.SelnoToValue -> cacheValue.selnoToList
                else -> throw CacheException("Unknown cache type emitted, expected SelnoTo")
            }

    private fun toRecordListModel(entries: List<SelnoToActivityRecord>): app.activity2.ConfigPayload {
        return SelnoToListModel(entries)
    }

    /**
     * mapNotNull drops records that fromActivityRecord cannot convert; five fetched records with
     * two unconvertible ones yield a list of three.
     */
    private fun filterRecords(result: List<ActivityRecord>): List<SelnoToActivityRecord> =
            result.mapNotNull { SelnoToActivityRecord.fromActivityRecord(it) }

    private fun cacheRecords(records: List<SelnoToActivityRecord>) =
            this.apiCache.store(CacheValue.SelnoToValue(records))

    private fun toCacheValue(records: List<SelnoToActivityRecord>): CacheValue.SelnoToValue
            = CacheValue.SelnoToValue(records)
    //endregion
}
