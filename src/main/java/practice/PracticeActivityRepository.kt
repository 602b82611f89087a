/*
 * Serves IxleLor practice activities: layouts, stored record selections, per-subtype record counts
 * and unlock submissions. The current subtype sits in a BehaviorSubject with no initial value, so
 * fetchActivity and fetchRecords emit nothing until selectSubType has run. fetchRecords reads
 * selections from therapy state, republishes non-empty ones into the shared subtypeSelections
 * replay and marks their subtype saved; later reads prefer that replay. buildReminderItems builds
 * on fetchRecords and memoises counts in subTypeCounts, while onLoginRequired clears both the
 * saved and the counted sets.
 */
package practice

import app.activity.ActivityModel
import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import app.errors.ApiFailureException as ApiDataException
import app.layout.context.LayoutContext
import app.model.SubtypeCache
import app.model.SubtypeCountCache
import app.picker.SelectedItems
import login.LoginEventDelegate
import authentication.AuthenticationRepository
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.ReplaySubject
import service.ActivityService
import service.LayoutContextService
import io.reactivex.rxjava3.core.Observable
import org.json.JSONArray
import org.json.JSONObject
import selection.SelectionItem
import therapy2.TherapyStateStore

class PracticeActivityRepository(
    private val apiService: ActivityService,
    private val layoutContextService: LayoutContextService,
    private val authRepository: AuthenticationRepository,
    private val therapyStateRepository: TherapyStateStore,
    private val subtypeSelections: ReplaySubject<SubtypeCache>,
    private val loginEventDelegate: LoginEventDelegate
) : IxleLorRepository {
    private var ready = false
    /**
     * Replays every (subtype, count) pair recorded by buildReminderItems, so a late subscriber
     * still sees earlier counts.
     */
    private val subTypeCounts = ReplaySubject.create<Pair<ModuleType, Int>>()
    private val currentSubType = BehaviorSubject.create<ModuleType>()
    /**
     * Subtypes whose count is already in subTypeCounts; buildReminderItems reads these from the
     * replay instead of fetching again.
     */
    private val countedSubTypes = mutableSetOf<ModuleType>()
    /**
     * Subtypes with non-empty selections already published to subtypeSelections;
     * loadSubTypeRecords errors for any other subtype.
     */
    private val savedSubTypes = mutableSetOf<ModuleType>()

    fun getSubtypeSelections() = subtypeSelections

    init {
        observeLoginEvents(loginEventDelegate.loginEvents())
        ready = true
    }

    /**
     * Emptying both sets makes later counts and record loads go back to therapy state instead of
     * reusing replayed values.
     */
    override fun onLoginRequired() {
        savedSubTypes.clear()
        countedSubTypes.clear()
    }

    override fun isLoggedIn() = ready

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    override fun fetchActivity(type: ActivityType): Observable<LayoutContext> {
        // The therapy is read once; switchMap then drops the pending layout request whenever a new
        // subtype is selected.
        return authRepository.fetchAssignedTherapyOnce().flatMap { therapy ->
            currentSubType.switchMap { subType ->
                layoutContextService.getLayoutContext(
                    therapy.name,
                    therapy.version,
                    type.toConfigurationType(),
                    subType.toContentKind()
                )
            }
        }
    }

    override fun selectSubType(subType: ModuleType) {
        currentSubType.onNext(subType)
    }

    override fun buildReminderItems(unlockedActivities: MutableList<ActivityModel>): MutableList<SubtypeCountCache> {
        // Only IxleLor activities produce items, one per activity.
        return unlockedActivities.filter { it.type == ActivityType.IxleLor }.map { activity ->
            SubtypeCountCache(
                activity.subType,
                countedSubTypes.firstOrNull { it == activity.subType }?.let {
                    // The filtered replay emits every count stored for this subtype, oldest first,
                    // then any later ones.
                    getSubTypeCounts().filter { (subType, _) -> subType == activity.subType }
                        .map { (_, count) -> count }
                } ?: run {
                    // fetchRecords waits for a current subtype before reading its argument's cache,
                    // so one is selected only if none is set yet.
                    if (!currentSubType.hasValue()) selectSubType(activity.subType)
                    // A payload holding three records emits 3 here; one that is not a
                    // RecordListModel counts as 0.
                    fetchRecords(activity.subType).map {
                        activity.subType to ((it as? RecordListModel)?.records?.size ?: 0)
                    }.doOnNext { (subType, count) ->
                        getSubTypeCounts().onNext(subType to count)
                        // Marked only when a count actually arrives, so an unsubscribed count
                        // observable marks nothing.
                        countedSubTypes.add(subType)
                    }.map { (_, count) -> count }
                }
            )
        }.toMutableList()
    }

    override fun submitIxleLor(activityType: ActivityType, subtypeName: String, numberOfEntriesAssigned: Int): Observable<ActivityInfoModel> {
        // The unlock is sent with an empty JSON payload and the subtype name as the variant.
        return authRepository.withRefreshedAuth(
            authRepository.fetchAssignedTherapyOnce().flatMap { therapy ->
                apiService.unlockActivity(
                    type = ActivityType.IxleLor,
                    numberOfEntriesAssigned = numberOfEntriesAssigned,
                    payload = JSONObject(),
                    therapyName = therapy.name,
                    therapyVersion = therapy.version,
                    variantName = subtypeName
                ).toObservable()
            }
        )
    }

    override fun fetchRecords(subTypeOpt: ModuleType?): Observable<ConfigPayload> {
        // An explicit subTypeOpt overrides the current subtype for the state and cache lookups.
        return currentSubType.switchMap { selectedSubType ->
            therapyStateRepository.observeTherapyState(false).map { state ->
                state to (subTypeOpt ?: selectedSubType)
            }
        }.map { (therapy, subType) ->
            val list = ((therapy.getValue(IxleLorRepository.cacheKey + "." + subType.raw) ?: JSONArray()) as? SelectedItems)?.items?.map { i ->
                SelectionItem(i.name, i.label)
            } ?: emptyList()
            // For a subtype whose raw value is abc the key read is practiceActivities.abc; a
            // missing value or one that is not SelectedItems gives an empty list.
            subType to list
        }.map { (subType, records) ->
            subType to RecordListModel(records)
        }.doOnNext { (type, model) ->
            if (model.records.isNotEmpty()) {
                // Only non-empty lists are published, so an empty result never marks its subtype
                // as saved.
                getSubtypeSelections().onNext(SubtypeCache(type, model.records))
                savedSubTypes.add(type)
            }
        }.map<ConfigPayload> { (_, model) -> model }.let { snapshot ->
            // Cached selections are preferred, once the stored answer is read into them (a lesson
            // reviewed since may have changed it; a cached reader saw only the selections sent
            // before); on error the freshly loaded records are used.
            snapshot.take(1).ignoreElements().andThen(currentSubType.switchMap { subType ->
                loadSubTypeRecords(subTypeOpt ?: subType)
            }).map<ConfigPayload> { RecordListModel(it.items) }.onErrorResumeNext { snapshot }
        }
    }

    private fun loadSubTypeRecords(selectedSubType: ModuleType): Observable<SubtypeCache> {
        // The filtered replay yields every cache published for this subtype and stays open; an
        // unsaved subtype errors, which sends fetchRecords back to the snapshot.
        return savedSubTypes.firstOrNull { it == selectedSubType }?.let {
            getSubtypeSelections().filter { selectedSubType == it.subType }.map { it }
        } ?: Observable.error(ApiDataException("No value stored in the cache"))
    }

    fun getSubTypeCounts() = subTypeCounts
}
