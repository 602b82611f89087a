/*
 * Fetches, caches, updates and unlocks process-emotions activity records for the user's assigned
 * therapy, and runs each request chain through withRefreshedAuth. fetchRecords reads from the
 * cache or the network and parses activity records into EmotionRecords. It stores them in
 * TherapyCache and publishes each list on emotionRecords before wrapping it as a payload. A
 * completed subject is replaced when login is required, so records can be published again after a
 * new login. updateRecord and unlockEntries both look up the assigned therapy first and pass its
 * name and version to the service.
 */
package app.emotions

import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import service.ActivityRecordService
import service.ActivityService
import app.errors.ApiFailureException
import login.LoginEventDelegate
import app.rx.withCache
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheValue
import app.therapy.cache.TherapyCache
import app.therapy.cache.Ttl
import app.toolkit.ToolkitRepository
import authentication.AuthenticationRepository
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.core.model.LoggedInUserInfo
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

class EmotionRecordsRepositoryImpl(
    private val apiService: ActivityService,
    private val recordService: ActivityRecordService,
    private val apiCache: TherapyCache,
    private val authRepository: AuthenticationRepository,
    private val toolkitRepository: ToolkitRepository,
    override var emotionRecords: BehaviorSubject<List<EmotionRecord>>,
    private val loginEventDelegate: LoginEventDelegate
) : EmotionRecordsRepository {

    private var loaded: Boolean = false
    /**
     * Reports true once the init block has finished subscribing to login events.
     */
    override fun isLoggedIn() = loaded

    init {
        observeLoginEvents(loginEventDelegate.loginEvents())
        loaded = true
    }

    override fun onLoginRequired() {
        // Subscribers that still hold the old completed subject get nothing more; they must read
        // emotionRecords again to see records published after login.
        if (emotionRecords.hasComplete()) {
            emotionRecords = BehaviorSubject.create()
        }
    }

    override fun updateRecord(emotionRecord: EmotionRecord): Observable<EmotionRecord> {
        val results = authRepository.fetchAssignedTherapyOnce()
            .flatMap { therapy ->
                requestEmotionUpdate(emotionRecord, therapy)
            }

        return authRepository.withRefreshedAuth(results)
    }

    override fun fetchRecords(forceNetwork: Boolean): Observable<ConfigPayload> {

        val networkObservable = authRepository.getCurrentUser()
            .flatMap(::fetchTherapyRecords)

        // Both branches emit CacheValue, which extractCachedRecords turns back into a list.
        val cacheObservable = apiCache.loadCached(CacheKey.EmotionRecordKey, Ttl.WithValue(300000L))

        // Both branches fetch through withRefreshedAuth; unless forced, the cache is tried
        // first.
        val dataObservable = when {
            forceNetwork -> authRepository.withRefreshedAuth(networkObservable)
            else -> cacheObservable
                .withCache(CacheKey.EmotionRecordKey, apiCache, authRepository.withRefreshedAuth(networkObservable))
                .onErrorResumeNext {
                    // on error, fall back to the network
                    authRepository.withRefreshedAuth(networkObservable)
                }
        }

        // An error thrown by extractCachedRecords comes after onErrorResumeNext, so an unknown
        // cache type fails the stream rather than falling back to the network. Each list reaches
        // emotionRecords before the caller sees the model.
        return dataObservable
            .map(::extractCachedRecords)
            .doOnNext(::publishRecords)
            .map(::toRecordListModel)
    }

    override fun unlockEntries(numberOfEntriesAssigned: Int): Observable<ActivityModel> {
        // Runs in order: assigned therapy, then the unlock request, then a toolkit refresh whose
        // result is discarded. The activity is emitted once per toolkit emission, so nothing is
        // emitted if the refresh emits nothing.
        val results = authRepository.fetchAssignedTherapyOnce()
            .flatMap { therapy ->
                requestUnlock(numberOfEntriesAssigned, therapy)
            }.flatMap { activity ->
                unlockSelectedEntry(activity)
            }
        return authRepository.withRefreshedAuth(results)
    }


    // ------ fetchRecords helpers ------ //

    private fun publishRecords(list: List<EmotionRecord>) {
        emotionRecords.onNext(list)
    }

    /**
     * Only EmotionRecordValue is accepted; any other CacheValue throws inside map, which becomes
     * an error on the stream.
     */
    private fun extractCachedRecords(value: CacheValue) = when (value) {
        is CacheValue.EmotionRecordValue -> value.emotionRecordList
        else -> {
            throw CacheException("Unknown cache type emitted, expected ProcessEmotionRecord")
        }
    }

    private fun toRecordListModel(list: List<EmotionRecord>) =
        EmotionRecordListModel(list)

    // ------ fetch helpers ------ //

    private fun fetchTherapyRecords(info: LoggedInUserInfo) = authRepository.fetchAssignedTherapyOnce()
        .flatMap { therapy ->
            requestEmotionProcessing(info, therapy)
        }
        .map(::parseActivityRecords)
        .doOnNext(::cacheRecords)
        .map(::wrapCache)


    /**
     * Requests every process-emotions record from the user's registration date onward, with
     * endDate and variantName left null.
     */
    private fun requestEmotionProcessing(
        info: LoggedInUserInfo,
        therapy: AssignedTherapy
    ) = recordService.getActivityRecords(
        type = ActivityType.ProcessEmotions,
        startDate = info.resolvedRegisteredAtDate,
        endDate = null,
        therapyName = therapy.name,
        therapyVersion = therapy.version,
        variantName = null
    )

    /**
     * Records that fromActivityRecord cannot convert are dropped. For example, three activity
     * records with one unparseable give a list of two, and an empty input gives an empty list.
     */
    private fun parseActivityRecords(list: List<ActivityRecord>): List<EmotionRecord> {
        val emotionRecords = mutableListOf<EmotionRecord>()
        list.forEach { activityRecord ->
            val emotionRecord = EmotionRecord.fromActivityRecord(activityRecord)
            emotionRecord?.also { emotionRecords.add(it) }
        }
        return emotionRecords
    }

    /**
     * Called from doOnNext before wrapping, so every network fetch, forced or not, overwrites the
     * cached record list.
     */
    private fun cacheRecords(list: List<EmotionRecord>) {
        apiCache.store(CacheValue.EmotionRecordValue(list))
    }

    private fun wrapCache(list: List<EmotionRecord>): CacheValue {
        return CacheValue.EmotionRecordValue(list)
    }

    // ------ fetch helpers ------ //


    // ------ unlock helpers ------ //

    private fun requestUnlock(numberOfEntriesAssigned: Int, therapy: AssignedTherapy) = apiService.unlockActivity(
        type = ActivityType.ProcessEmotions,
        numberOfEntriesAssigned = numberOfEntriesAssigned,
        payload = JSONObject(),
        therapyName = therapy.name,
        therapyVersion = therapy.version,
        variantName = null,
    ).toObservable()

    /**
     * Returns the unlocked activity, not the toolkit data.
     */
    private fun unlockSelectedEntry(activity: ActivityModel) =
        toolkitRepository.fetchToolkitInfo2(true)
            .map { activity }

    // ------ unlock helpers ------ //



    // ------ updateRecord helpers ------ //

    private fun requestEmotionUpdate(
        emotionRecord: EmotionRecord,
        therapy: AssignedTherapy
    ) = recordService.updateActivityRecord(
        type = ActivityType.ProcessEmotions,
        key = emotionRecord.key,
        date = emotionRecord.date,
        status = ActivityRecordStatus.Done,
        payload = emotionRecord.toJson(),
        therapyName = therapy.name,
        therapyVersion = therapy.version,
        variantName = null,
    ).map {
        // The record is sent with status Done and its own JSON as payload, and the record the
        // server returns is parsed back here.
        parseUpdatedRecord(it)
    }.toObservable()

    /**
     * A null parse result becomes an ApiFailureException, which fails the update stream.
     */
    private fun parseUpdatedRecord(it: ActivityRecordUpdateModel): EmotionRecord {
        return EmotionRecord
            .fromActivityRecord(it.record)
            ?: throw ApiFailureException("Failed to parse activity record")
    }

    // ------ updateRecord helpers ------ //
}
