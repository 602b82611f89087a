/*
 * Implements the belvotia repository on top of the activity services, the therapy cache and the
 * auth repository. getBelvotia reads a type either through the cache, with a network fallback, or
 * straight from the network. The network path resolves the current user, then the assigned
 * therapy, fetches records from the user's registration date and writes them to the cache. Every
 * bundle that comes out, cached or fresh, is pushed into the subject for its type before being
 * returned as a ConfigPayload. Unlock and update calls each resolve the assigned therapy once,
 * pass its name and version to the service and parse the reply. All of them are wrapped in
 * withRefreshedAuth. Login events are bound during construction.
 */
package pelteno

import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityInfoModel
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityRecord
import com.evratia.android.core.activities.model.UnlockBelvotiaModel
import com.evratia.android.core.activities.model.UpdateBelvotiaModel
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.core.model.LoggedInUserInfo
import app.activity.ActivityModel
import app.activity.ActivityRecord
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityInfoModel
import app.activity2.ConfigPayload
import app.assignment.model.AssignmentContent
import app.errors.ApiFailureException
import app.session2.UserSessionState
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheValue
import app.therapy.cache.TherapyCache
import app.therapy.cache.Ttl
import app.rx.withCache
import service.ActivityRecordService
import service.ActivityService
import app.toolkit.ToolkitRepository
import login.LoginEventDelegate
import authentication.AuthenticationRepository
import belvotia.BelvotiaBundle
import belvotia.BelvotiaType
import pelteno.BelvotiaRepository.BelvotiaRepositoryDefaults
import android.util.Log
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date

/**
 * Belvotia repository backed by the network and the therapy cache. Every bundle it reads, whether
 * cached or freshly fetched, is also pushed into the subject for its type.
 */
class BelvotiaRepositoryImpl(
    private val apiService: ActivityService,
    private val recordService: ActivityRecordService,
    private val apiCache: TherapyCache,
    private val authRepository: AuthenticationRepository,
    private val toolkitRepository: ToolkitRepository,
    private val loginEventDelegate: LoginEventDelegate
) : BelvotiaRepository {

    /**
     * Only subjects that currently have observers are replaced. A fresh BehaviorSubject holds no
     * bundle, so it stays silent until the next getBelvotia emits into it. Code holding a
     * reference to the old instance keeps that instance, and only code that reads the property
     * after this point sees the new one.
     */
    override fun onLoginRequired() {

        // reset subjects so new stuff will be fetched after the login event
        if (symptomsSubject.hasObservers()) {
            symptomsSubject = BehaviorSubject.create()
        }
        if (eatingAndStressSubject.hasObservers()) {
            eatingAndStressSubject = BehaviorSubject.create()
        }
        if (exerciseSubject.hasObservers()) {
            exerciseSubject = BehaviorSubject.create()
        }
        if (dailyActivitySubject.hasObservers()) {
            dailyActivitySubject = BehaviorSubject.create()
        }
        if (sleepSubject.hasObservers()) {
            sleepSubject = BehaviorSubject.create()
        }
    }

    /**
     * This is assigned only in the init block below, so once construction finishes, isLoggedIn
     * returns true.
     */
    private var loggedIn = false
    override fun isLoggedIn() = loggedIn

    /**
     * The chain runs in this order: fetch the assigned therapy, call unlock, parse the reply, then
     * refetch toolkit info. The value emitted is the parsed unlock info, because keepActivityInfo
     * discards the toolkit response. An error at any step ends the stream with that error.
     */
    override fun unlockBelvotia(unlockBelvotiaModel: UnlockBelvotiaModel): Observable<ActivityInfoModel> {
        val unlockObservable: Observable<ActivityInfoModel> = authRepository
            .fetchAssignedTherapyOnce()
            .flatMap { unlockBelvotiaObservable(unlockBelvotiaModel, it) }
            .flatMap(::fetchUnlockedBelvotia)
        return authRepository.withRefreshedAuth(unlockObservable)
    }

    private fun fetchUnlockedBelvotia(model: BelvotiaActivityInfoModel): Observable<ActivityInfoModel> {
        return toolkitRepository.fetchToolkitInfo2(true)
            .map { keepActivityInfo(model, it) }
    }

    /**
     * A null parse result becomes an ApiFailureException. Because it is thrown inside map,
     * subscribers receive it as onError.
     */
    private fun parseUnlockInfo(activity: ActivityModel): BelvotiaActivityInfoModel {
        return BelvotiaActivityInfoModel.fromActivityInfo(activity) ?: throw ApiFailureException(
            "Unable to parse BelvotiaActivityInfo"
        )
    }

    private fun unlockBelvotiaObservable(
        unlockBelvotiaModel: UnlockBelvotiaModel,
        therapy: AssignedTherapy
    ): Observable<BelvotiaActivityInfoModel> {
        // The unlock request carries the model's type, entry count and payload, together with the
        // name and version of the therapy resolved by the caller.
        return apiService
            .unlockActivity(
                unlockBelvotiaModel.type,
                unlockBelvotiaModel.numberOfEntries,
                unlockBelvotiaModel.payloadJson,
                therapy.name,
                therapy.version,
                null
            )
            .map(::parseUnlockInfo)
            .toObservable()
    }

    /**
     * Logout completes the subjects rather than replacing them. Compare this with onLoginRequired,
     * which swaps in new subjects but only where observers exist.
     */
    override fun onLogout() {
        BelvotiaRepositoryDefaults.disposeSubjects(this)
    }

    /**
     * Follows the same pattern as unlockBelvotia: the assigned therapy is fetched once, the record
     * is written, and the parsed record that comes back is emitted.
     */
    override fun updateRecord(entry: BelvotiaActivityRecord): Observable<BelvotiaActivityRecord> {
        val updateRecordObservable: Observable<BelvotiaActivityRecord> = authRepository
            .fetchAssignedTherapyOnce()
            .flatMap { updateRecordObservable(entry, it) }
        return authRepository.withRefreshedAuth(updateRecordObservable)
    }

    private fun parseRecord(activity: ActivityRecordUpdateModel): BelvotiaActivityRecord {
        return BelvotiaActivityRecord.fromActivityRecord(activity.record)
            ?: throw ApiFailureException("Unable to parse record")
    }

    private fun parseActivityInfo(activity: ActivityModel): BelvotiaActivityInfoModel {
        return BelvotiaActivityInfoModel.fromActivityInfo(activity)
            ?: throw ApiFailureException("Unable to parse BelvoTiaActivityInfo")
    }

    private fun updateRecordObservable(
        entry: BelvotiaActivityRecord,
        therapy: AssignedTherapy
    ): Observable<BelvotiaActivityRecord> {
        // The record is sent with its own type converted by toActivityType, its key, date and
        // status, and its whole content serialised by toJson as the payload.
        return recordService
            .updateActivityRecord(
                type = entry.type.toActivityType(),
                key = entry.key,
                date = entry.date,
                status = entry.status,
                payload = entry.toJson(),
                therapyName = therapy.name,
                therapyVersion = therapy.version,
                variantName = null
            )
            .map(::parseRecord)
            .toObservable()
    }

    /**
     * Emits the parsed activity info returned by the service, not the model that was passed in.
     */
    override fun updateBelvotia(updateBelvotiaModel: UpdateBelvotiaModel): Observable<ActivityInfoModel> {
        val updateBelvotiaObservable: Observable<ActivityInfoModel> = authRepository
            .fetchAssignedTherapyOnce()
            .flatMap { updateBelvotiaObservable(updateBelvotiaModel, it) }
        return authRepository.withRefreshedAuth(updateBelvotiaObservable)
    }

    private fun updateBelvotiaObservable(
        updateBelvotiaModel: UpdateBelvotiaModel,
        therapy: AssignedTherapy
    ): Observable<BelvotiaActivityInfoModel> {
        return apiService
            .updateActivity(
                type = updateBelvotiaModel.type,
                numberOfEntriesAssigned = updateBelvotiaModel.numberOfEntriesAssigned,
                payload = updateBelvotiaModel.payloadJson,
                therapyName = therapy.name,
                therapyVersion = therapy.version,
                variantName = null
            )
            .map(::parseActivityInfo)
            .toObservable()
    }

    // region Repository Cache System

    // - Subjects caching the latest belvotia bundle per type
    override var symptomsSubject: BehaviorSubject<BelvotiaBundle> =
        BehaviorSubject.create()
    /**
     * These are var rather than val so that onLoginRequired can swap in new subjects.
     */
    override var eatingAndStressSubject: BehaviorSubject<BelvotiaBundle> =
        BehaviorSubject.create()
    override var exerciseSubject: BehaviorSubject<BelvotiaBundle> =
        BehaviorSubject.create()
    override var dailyActivitySubject: BehaviorSubject<BelvotiaBundle> =
        BehaviorSubject.create()
    override var sleepSubject: BehaviorSubject<BelvotiaBundle> =
        BehaviorSubject.create()

    /**
     * Kotlin runs property initializers and init blocks in declaration order. The subjects and
     * loggedIn above are therefore already set when setLoginEvents is called here, including for
     * any callback it reaches during construction.
     */
    init {
        setLoginEvents(loginEventDelegate.loginEvents())
        loggedIn = true
    }

    // - belvotia cache emitter
    fun emitBelvotia(
        type: BelvotiaType,
        startDate: Date,
        belvotiaList: List<BelvotiaActivityRecord>
    ) {
        // Types other than the five known ones are dropped by the shared dispatcher, so for them
        // this has no effect.
        BelvotiaRepositoryDefaults.dispatchBelvotia(this, type, startDate, belvotiaList)
    }
    // endregion

    fun setLoginEvents(loginEvents: Observable<UserSessionState>) {
        // This is public and also called from init, so calling it again binds another login-event
        // stream.
        BelvotiaRepositoryDefaults.bindLoginEvents(this, loginEvents)
    }

    // - fetches a Belvotia from Network
    private fun fetchBelvotia(
        userTherapyProfileInfoModel: LoggedInUserInfo,
        type: BelvotiaType
    ): Observable<CacheValue> {
        // A missing registration date fails the stream. This runs inside the flatMap in
        // getBelvotia, so the throw arrives as onError, not as an exception at call time.
        val startDate = userTherapyProfileInfoModel.resolvedRegisteredAtDate
            ?: throw ApiFailureException("start date is null")

        // doOnNext writes the raw list to the cache before it is wrapped as a CacheValue. The
        // cache is therefore updated on every successful network read, including reads made with
        // forceNetwork.
        return authRepository
            .fetchAssignedTherapyOnce()
            .flatMap { fetchBelvotiaList(type, startDate, it) }
            // - stores fetched belvotia in the api cache
            .doOnNext { cacheBelvotia(type, startDate, it) }
            .map { toBelvotiaData(type, startDate, it) }
    }

    override fun getBelvotia(
        type: BelvotiaType,
        forceNetwork: Boolean
    ): Observable<ConfigPayload> {
        // Building this chain does no work. The user lookup and the fetch only happen when the
        // chain selected below is subscribed to.
        val apiObservable = authRepository
            .getCurrentUser()
            .flatMap { fetchBelvotiaForUser(it, type) }

        val cacheKey = CacheKey.BelvotiaRecord(belvotiaActivityType = type)
        // The time-to-live is 5 × 60 × 1000 = 300,000 ms, which is five minutes.
        val cacheObservable = apiCache.loadCached(cacheKey, Ttl.WithValue(5 * 60 * 1000L))

        // forceNetwork skips the cache read entirely. The fetch still writes its result to the
        // cache through cacheBelvotia.
        val combinedObservable: Observable<CacheValue> = if (forceNetwork) {
            authRepository.withRefreshedAuth(apiObservable)
        } else {
            // onErrorResumeNext replaces any error raised in the cache branch with one
            // authenticated network fetch. An error from that fallback fetch still reaches
            // subscribers.
            cacheObservable
                .withCache(cacheKey, apiCache, authRepository.withRefreshedAuth(apiObservable))
                // - recover from errors
                .onErrorResumeNext(Function { error: Throwable ->
                    fallbackToApi(authRepository.withRefreshedAuth(apiObservable), error)
                })
        }
        // The operators after this point sit outside onErrorResumeNext. A CacheException from
        // extractBelvotia is therefore not recovered by the network fallback; it is logged by
        // doOnError and passed on. storeBelvotia runs before toResult, so the subject receives the
        // bundle before the caller does.
        return combinedObservable
            // -- unwrap cache value, expecting a belvotia value of the requested type
            .map { value -> extractBelvotia(type, value) }
            // -- emit value to the matching belvotia subject
            .doOnNext { data ->
                storeBelvotia(type, data)
            }
            .doOnError { error ->
                logError(error)
            }
            .map { data -> toResult(data) }
    }

    /**
     * The records are fetched from startDate with no end date, for the given therapy. parseRecords
     * then either accepts the whole list or fails it.
     */
    private fun fetchBelvotiaList(
        type: BelvotiaType,
        startDate: Date,
        assignedTherapy: AssignedTherapy
    ): Observable<List<BelvotiaActivityRecord>> {
        return recordService
            .getActivityRecords(
                type = type.toActivityType(),
                startDate = startDate,
                endDate = null,
                therapyName = assignedTherapy.name,
                therapyVersion = assignedTherapy.version,
                variantName = null
            )
            .map { parseRecords(it) }
    }

    private fun fetchBelvotiaForUser(
        loggedInUser: LoggedInUserInfo,
        type: BelvotiaType
    ): Observable<CacheValue> {
        return fetchBelvotia(loggedInUser, type)
    }

    // - Inserts the list of belvotia records into the api cache
    private fun cacheBelvotia(
        type: BelvotiaType,
        startDate: Date,
        belvotiaList: List<BelvotiaActivityRecord>
    ) {
        // This builds the same BelvotiaValue shape that toBelvotiaData builds. The stored cache
        // entry and the value passed downstream therefore hold equal type, date and list.
        apiCache.store(
            CacheValue.BelvotiaValue(
                belvotiaActivityType = type,
                belvotiaRecord = BelvotiaBundle(startDate, belvotiaList)
            )
        )
    }

    private fun storeBelvotia(type: BelvotiaType, belvotiaData: BelvotiaBundle) {
        // The bundle is unpacked into its date and list, and the shared dispatcher wraps them in a
        // new bundle for the subject.
        emitBelvotia(type, belvotiaData.validStartDate, belvotiaData.belvotiaList)
    }

    companion object {
        /**
         * The assignment argument is ignored, and the unlock info passes through unchanged.
         */
        private fun keepActivityInfo(
            activityInfo: BelvotiaActivityInfoModel,
            assignment: AssignmentContent
        ): BelvotiaActivityInfoModel {
            return activityInfo
        }

        private fun parseRecords(
            recordUpdates: List<ActivityRecord>
        ): List<BelvotiaActivityRecord> {
            // mapNotNull drops records that fail to convert, so a drop in size shows a failure.
            // For example, 3 inputs with one unparsable record give 2 results, 2 ≠ 3, and the
            // method throws. An empty input gives an empty list and no error.
            val records = recordUpdates.mapNotNull { BelvotiaActivityRecord.fromActivityRecord(it) }
            if (records.size != recordUpdates.size) {
                throw ApiFailureException("Unable to parse belvotia records")
            }
            return records
        }

        private fun toBelvotiaData(
            type: BelvotiaType,
            startDate: Date,
            belvotiaList: List<BelvotiaActivityRecord>
        ): CacheValue {
            return CacheValue.BelvotiaValue(
                belvotiaActivityType = type,
                belvotiaRecord = BelvotiaBundle(
                    startDate,
                    belvotiaList
                )
            )
        }

        private fun extractBelvotia(
            type: BelvotiaType,
            cacheValue: CacheValue
        ): BelvotiaBundle {
            // Both the value kind and its belvotia type must match the request.
            return if (cacheValue is CacheValue.BelvotiaValue && cacheValue.belvotiaActivityType == type) {
                // Example: a request for SleepBelvotia that receives a BelvotiaValue tagged
                // ExerciseBelvotia reaches the else branch and fails the stream.
                cacheValue.belvotiaRecord
            } else {
                throw CacheException("Unknown cache type emitted, expected BelvotiaRecord")
            }
        }

        private fun logError(error: Throwable) {
            // The full stack trace is logged at debug level. The error itself still continues
            // downstream.
            Log.d(TAG, error.stackTraceToString())
        }

        private fun fallbackToApi(
            apiObservable: Observable<CacheValue>,
            error: Throwable
        ): Observable<CacheValue> {
            // The error is not inspected, so every kind of cache-side failure leads to the same
            // network retry.
            return apiObservable
        }

        private fun toResult(belvotiaData: BelvotiaBundle): ConfigPayload {
            // This is an unchecked cast of the same object. If the bundle is not a ConfigPayload,
            // map throws ClassCastException and subscribers receive it as onError.
            return belvotiaData as ConfigPayload
        }

        private val TAG = BelvotiaRepositoryImpl::class.simpleName
    }
}
