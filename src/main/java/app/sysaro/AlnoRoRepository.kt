/*
 * Provides AlnoRo activity data for the signed-in user by reading and updating activity records,
 * unlocking the activity and loading a layout context, each scoped to the assigned therapy's name
 * and version from authRepository. Results leave as RxJava Observables, while two BehaviorSubjects
 * hold the latest layout context and the latest record set for other subscribers. observeAlnoRo
 * reads a TherapyCache entry unless forceNetwork is set, and each network fetch of records writes
 * back to that entry. setSubType and onLoginRequired can swap the subjects, so a reference taken
 * earlier may point at a completed instance.
 */
package app.sysaro

import android.app.Application
import app.activity.ActivityModel
import app.activity.ActivityRecordStatus
import app.activity.ActivityRecordUpdateModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import service.ActivityRecordService
import service.ActivityService
import service.LayoutContextService
import app.core.livedata.startOfDay
import app.datetime.TimestampFormat
import app.deeplink.DeepLinkScreen
import app.errors.ApiFailureException as ApiDataException
import login.LoginEventDelegate
import app.rx.withCache
import app.renlatec.AlnoRoPayload
import app.renlatec.ValidRecordSet
import app.therapy.cache.CacheException
import app.therapy.cache.CacheKey
import app.therapy.cache.CacheValue
import app.therapy.cache.Ttl
import app.therapy.cache.TherapyCache
import app.therapy.input.LayoutContextInput
import app.toolkit.ToolkitRepository
import apiservice.flow.LayoutContextMapper
import authentication.AuthenticationRepository
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.layout.context.AlnoRoContent as ConfigurableAlnoRoLayoutContext
import app.layout.context.LayoutContext
import com.evratia.android.apiservice.model.response.LayoutContextResponse
import com.evratia.android.core.model.AssignedTherapy
import com.evratia.android.core.model.LoggedInUserInfo
import io.reactivex.rxjava3.core.Observable
import org.json.JSONObject

/**
 * The two subjects are var so onLoginRequired and setSubType can replace them. loginEventDelegate
 * is used only during construction and is not kept as a field.
 */
class AlnoRoRepository(
    private val application: Application,
    private val apiService: ActivityService,
    private val recordService: ActivityRecordService,
    private val layoutContextService: LayoutContextService,
    private val apiCache: TherapyCache,
    private val toolkitRepository: ToolkitRepository,
    private val authRepository: AuthenticationRepository,
    override var configurableAlnoRoCache: BehaviorSubject<LayoutContext>,
    override var alnoRoEntryList: BehaviorSubject<ValidRecordSet>,
    loginEventDelegate: LoginEventDelegate,
) : AlnoRoRepo {
    init {
        // Hands the login event stream to observeLoginEvents. Kotlin runs initializers and init
        // blocks in declaration order, so this runs before the loggedIn and subType initializers
        // below.
        observeLoginEvents(loginEventDelegate.loginEvents())
    }

    /**
     * A stream is replaced with a new BehaviorSubject.create() only when hasComplete() holds. Otherwise the existing
     * instance and its subscribers are kept.
     */
    override fun onLoginRequired() {
        if (alnoRoEntryList.hasComplete()) {
            alnoRoEntryList = BehaviorSubject.create()
        }

        if (configurableAlnoRoCache.hasComplete()) {
            configurableAlnoRoCache = BehaviorSubject.create()
        }
    }

    /**
     * Its initializer sets it to false, then the second init block sets it to true, so a freshly
     * built repository reports isLoggedIn() as true.
     */
    private var loggedIn = false
    override fun isLoggedIn() = loggedIn
    /**
     * Stays Default until setSubType is called; it supplies configurationSubType in
     * observeLayoutContext.
     */
    private var subType = ModuleType.Default

    init {
        loggedIn = true
    }

    /**
     * The old layout-context stream gets onComplete() and is replaced. observeLayoutContext then checks the
     * new instance, not the one filled under the previous subType.
     */
    override fun setSubType(subType: ModuleType) {
        this.subType = subType
        // Completing the old subject first means its current subscribers see the stream end before
        // the property points elsewhere.
        configurableAlnoRoCache.onComplete()
        configurableAlnoRoCache = BehaviorSubject.create()
    }

    /**
     * Each precondition fails returns an ApiDataException result rather than throwing. A missing
     * dateKey, a dateKey that does not parse as a date, or a missing status all take this path.
     */
    override fun updateAlnoRoEntry(alnoRoEntry: AlnoRoPayload): Observable<ActivityRecordUpdateModel> {
        // For example, a payload whose dateKey is null stops here, before any auth refresh or
        // network call.
        val key = alnoRoEntry.dateKey ?: return Observable.error(
            ApiDataException(
                "Key not specified in alnoRoEntry"
            )
        )

        // The dateKey is both the record key sent to the service and the source of the entry date.
        val date = TimestampFormat.RecordKey.parse(key) ?: return Observable.error(
            ApiDataException(
                "Cannot create date from provided dateKey"
            )
        )

        val status = alnoRoEntry.status
            ?: return Observable.error(ApiDataException("status is null for AlnoRoEntry Update"))

        // withRefreshedAuth wraps the whole chain, so both the therapy lookup and the record
        // update run under it; toObservable converts the service result to match the return type.
        return authRepository.withRefreshedAuth(
            authRepository.fetchAssignedTherapyOnce().flatMap { therapy: AssignedTherapy ->
                recordService.updateActivityRecord(
                    type = ActivityType.AlnoRo,
                    key = key,
                    date = date,
                    status = status,
                    payload = alnoRoEntry.toJson(),
                    therapyName = therapy.name,
                    therapyVersion = therapy.version,
                    variantName = alnoRoEntry.variantName
                ).toObservable()
            }
        )
    }

    override fun unlockActivity(numberOfEntriesAssigned: Int, name: String): Observable<ActivityModel> {
        // Unlocking sends an empty JSON payload and passes name as the variantName. After the
        // unlock succeeds, toolkit info is fetched with true, and each toolkit emission is mapped
        // back to the unlocked activity, so the caller receives the ActivityModel once per toolkit
        // emission.
        return authRepository.withRefreshedAuth(
            authRepository.fetchAssignedTherapyOnce().flatMap { therapy: AssignedTherapy ->
                apiService.unlockActivity(
                    type = ActivityType.AlnoRo,
                    numberOfEntriesAssigned = numberOfEntriesAssigned,
                    payload = JSONObject(),
                    therapyName = therapy.name,
                    therapyVersion = therapy.version,
                    variantName = name
                ).toObservable()
            }.flatMap { activity ->
                toolkitRepository.fetchToolkitInfo2(true).map { activity }
            }
        )
    }

    override fun observeLayoutContext(type: ActivityType): Observable<LayoutContext> {
        // The cached stream is reused only when hasValue() holds and hasComplete() does not. Otherwise the layout
        // context is fetched again.
        if (configurableAlnoRoCache.hasValue() && !configurableAlnoRoCache.hasComplete()) {
            // Returning the subject itself means the caller also receives later values pushed into
            // it by doOnNext from other fetches.
            return configurableAlnoRoCache
        }

        return authRepository.fetchAssignedTherapyOnce()
            .switchMap { therapy: AssignedTherapy ->
                layoutContextService.getLayoutContext(
                    therapyName = therapy.name,
                    therapyVersion = therapy.version,
                    configurationType = type.toConfigurationType(),
                    configurationSubType = subType.toContentKind()
                ).onErrorResumeNext {
                    // Fall back to a locally built layout context when the request fails
                    val response: LayoutContextResponse? = LayoutContextMapper().loadLayoutContext(
                        input = LayoutContextInput(
                            therapyName = therapy.name,
                            therapyVersion = therapy.version,
                            configurationType = type.toConfigurationType(),
                            configurationSubType = subType.toContentKind()
                        ),
                        context = application
                    )
                    // A null response, or one from which LayoutContext.create cannot build a
                    // context, ends the stream with ApiDataException instead of a value.
                    LayoutContext.create(
                        type.toConfigurationType(),
                        response
                    )?.let {
                        Observable.just(it)
                    } ?: Observable.error(ApiDataException("Unable to construct layout context in errorResumeNext"))
                }.map {
                    // Both the fetched and the fallback context must be
                    // ConfigurableAlnoRoLayoutContext. Any other type throws
                    // ClassCastException here.
                    it as ConfigurableAlnoRoLayoutContext
                }.doOnNext {
                    // The property is read at emission time, so the value goes to whichever
                    // subject instance it holds at that moment.
                    configurableAlnoRoCache.onNext(it)
                }
            }
    }

    override fun observeAlnoRo(
        filterCompleted: Boolean,
        forceNetwork: Boolean,
        subType: ModuleType?
    ): Observable<ConfigPayload> {
        val apiObservable = authRepository.getCurrentUser().flatMap { loggedInUser: LoggedInUserInfo ->
            fetchAlnoRoInput(
                filterCompleted = filterCompleted,
                alnoRoInput = AlnoRoInput(
                    loggedInUser = loggedInUser,
                    variantName = subType?.raw
                )
            )
        }

        val key = CacheKey.AlnoRoKey
        val cacheObservable = apiCache.loadCached(key, Ttl.WithValue(300_000L))

        return (
                if (forceNetwork) {
                    // forceNetwork skips the cache read. The fetched value is still stored by
                    // fetchAlnoRoInput.
                    authRepository.withRefreshedAuth(
                        apiObservable
                    )
                } else {
                    // Any error from the cache path is replaced by a direct subscription to
                    // apiObservable, which, unlike the forced branch, is not wrapped in
                    // withRefreshedAuth.
                    cacheObservable.withCache(
                        cacheRequest = key,
                        apiCache = apiCache,
                        apiObservable = apiObservable
                    ).onErrorResumeNext {
                        apiObservable
                    }
                }).map {
                // Both paths must emit AlnoRoValue. Any other cache value fails the stream.
                when(it) {
                    is CacheValue.AlnoRoValue -> it.alnoRoRecordList
                    else -> throw CacheException("Unknown cache type emitted, expected AlnoRo")
                }
            }.doOnNext {
                // Every record set that passes the type check, whether cached or fresh, is pushed
                // to alnoRoEntryList before it reaches the caller.
                alnoRoEntryList.onNext(it)
            }.map {
                it
            }

    }

    private data class AlnoRoInput(
        val loggedInUser: LoggedInUserInfo,
        val variantName: String?,
    )

    /**
     * Loads AlnoRo records from the user's registration date onward with no end date, optionally
     * keeps only Done ones, sorts them by key, and stores the result in apiCache before emitting
     * it.
     */
    private fun fetchAlnoRoInput(
        filterCompleted: Boolean,
        alnoRoInput: AlnoRoInput,
    ): Observable<CacheValue> {
        val loggedInUser = alnoRoInput.loggedInUser
        /**
         * This runs inside observeAlnoRo's flatMap lambda, so RxJava delivers the exception to
         * subscribers as an error rather than letting it escape the call.
         */
        val validStartDate = loggedInUser.resolvedRegisteredAtDate ?: throw ApiDataException("start date is null")
        return authRepository.fetchAssignedTherapyOnce().flatMap { therapy: AssignedTherapy ->
            recordService.getActivityRecords(
                type = ActivityType.AlnoRo,
                startDate = validStartDate,
                endDate = null,
                therapyName = therapy.name,
                therapyVersion = therapy.version,
                variantName = alnoRoInput.variantName
            ).map{
                // A null record list from the service is treated as empty, which yields a
                // ValidRecordSet with no records.
                val unfilteredSymptomDiaries = it ?: emptyList()
                // For example, records with statuses Done, another status and Done give two
                // entries when filterCompleted is true and three when it is false.
                val filteredList = if (filterCompleted) {
                    unfilteredSymptomDiaries.filter {
                        (it.status == ActivityRecordStatus.Done)
                    }
                } else {
                    unfilteredSymptomDiaries
                }

                // The start date is truncated to the start of its day, and the records are ordered
                // by ascending key.
                ValidRecordSet(
                    validStartDate.startOfDay(),
                    filteredList.sortedBy { it.key }
                )
            }
        }.map {
            val cacheValue = CacheValue.AlnoRoValue(it)
            // Storing inside map means each network emission overwrites the cached entry before
            // the value reaches withCache or the caller.
            apiCache.store(cacheValue)
            cacheValue
        }
    }
}
