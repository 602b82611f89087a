/*
 * Adapts several per-activity repositories, most of them RxJava Observables, to the coroutine Flow
 * of StateModel that ActivityRepository expects. Each public method branches on the activity type
 * or the payload class and calls the matching repository. On the Observable paths the result goes
 * to a Flowable with LATEST backpressure, then to a Flow, and each value is wrapped in
 * StateModel.Loaded. A thrown error on those paths becomes one Failure that carries its message.
 * The activity list from fetchAllActivities passes through collapseAlternativeThoughts and is kept
 * in cachedActivities, which fetchActivity and fetchBelvotiaActivity read through and
 * unlockActivity(TrackedItem) clears.
 */
package app.activity.repository

import android.util.Log
import app.activity.ActivityModel
import app.core.result.StateModel
import app.errors.ApiFailureException
import app.layout.context.LayoutContext
import app.model.SubtypeCountCache
import app.emotions.EmotionRecordsRepository
import app.sysaro.AlnoRoRepo
import app.calvetix.SelnoToService
import practice.IxleLorRepository
import service.ActivityService
import belvotia.BelvotiaType
import pelteno.BelvotiaRepository
import goals.records.RecordHolder
import app.belvotia.BelvotiaRepository as GoalsheetRepositoryV2
import authentication.AuthenticationRepository
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityInfoModel
import com.evratia.android.api.model.activity.alnoro.ConfigurableAlnoRoEntry
import com.evratia.android.api.model.activity.alnoro.AlnoRoEntry
import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.AlternativeThoughtItem
import app.activity2.BeldeBexItem
import app.activity2.BeldeBexPayload
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import app.activity2.Outcome
import app.activity2.IxleLorItem
import app.activity2.ProcessEmotionsItem
import app.activity2.AlnoRoItem
import app.activity2.ZalriRexItem
import app.activity2.TrackedItem
import app.activity2.TrackedPayload
import com.evratia.android.core.activities.model.UnlockBelvotiaModel
import com.evratia.android.core.activities.model.UpdateBelvotiaModel
import com.evratia.android.core.model.AssignedTherapy
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow
import app.activity2.RecordUpdatable

/** What an updated activity record comes back as; ActivityRepository lets it be null. */
private typealias ActivityRecordUpdateResult = RecordUpdatable?

class DefaultActivityRepository(
    private val activityService: ActivityService, private val authRepository: AuthenticationRepository,
    private val belvotiaRepository: BelvotiaRepository,
    private val selnoToRepository: SelnoToService,
    private val alnoRoRepository: AlnoRoRepo,
    private val emotionsRepository: EmotionRecordsRepository,
    private val ixleLorRepository: IxleLorRepository,
    private val beldeBexRepository: GoalsheetRepositoryV2
) : ActivityRepository {

    // Holds the last collapsed list emitted by fetchAllActivities and is null before any emission.
    // unlockActivity(TrackedItem) sets it back to null, and any later network emission overwrites
    // it, including those from the fetchActivity(type) overload, which always forces the network.
    private var cachedActivities: List<ActivityModel>? = null

    /**
     * Only IxleLor and AlnoRo have a layout. Other types emit one Failure instead
     * of throwing to the caller.
     */
    override fun fetchContent(type: ActivityType): Flow<StateModel<LayoutContext>> {
        // Types without a layout get Observable.error rather than a direct throw, so the error
        // takes the same catch path below and the caller receives a Failure flow instead of an
        // exception from this call.
        val observable = when (type) {
            ActivityType.IxleLor -> ixleLorRepository.fetchActivity(type)
            ActivityType.AlnoRo -> alnoRoRepository.observeLayoutContext(type)
            else -> Observable.error(ApiFailureException("LayoutContext not supported on $type"))
        }.toFlowable(BackpressureStrategy.LATEST)
        // With LATEST backpressure a slow collector only sees the newest value, and values in
        // between are dropped. The catch comes after the map, so an error emits one Failure and
        // ends the flow. A null message becomes "", so the Failure list then holds a single empty
        // string.
        return observable
            .asFlow()
            .map<LayoutContext, StateModel<LayoutContext>> { StateModel.Loaded(it) }
            .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
    }

    // Returns nothing. An unsupported type is only logged under TAG, and the caller gets no signal
    // that the selection was ignored.
    override fun onActivitySelected(type: ActivityType, activitySubType: ModuleType) {
        when (type) {
            ActivityType.IxleLor -> ixleLorRepository.selectSubType(activitySubType)
            ActivityType.AlnoRo -> alnoRoRepository.setSubType(activitySubType)
            else -> Log.e(TAG, "Activity SubType not supported on $type")
        }
    }

    // toMutableList creates a new list, so the IxleLor repository receives its own mutable copy
    // and the caller's list is not handed over directly.
    override fun toItems(unlockedActivities: List<ActivityModel>): List<SubtypeCountCache> =
        ixleLorRepository.buildReminderItems(unlockedActivities.toMutableList())

    @Suppress("UNCHECKED_CAST")
    override fun fetchActivity(type: ActivityType, forceNetwork: Boolean): Flow<StateModel<ActivityModel>> {
        // A Loaded list that has no entry of the requested type becomes a Failure with an empty
        // error list. Other states pass through the unchecked cast, which only changes the generic
        // type; at runtime the same object is emitted.
        return fetchAllActivities(forceNetwork).map { state ->
            when (state) {
                is StateModel.Loaded -> state.data.firstOrNull { it.type == type }
                    ?.let { StateModel.Loaded(it) }
                    ?: StateModel.Failure(emptyList())
                else -> state as StateModel<ActivityModel>
            }
        }
    }

    // When fromActivityInfo returns null for the loaded activity, the result is a Failure with a
    // fixed message instead of a Loaded value.
    @Suppress("UNCHECKED_CAST")
    override fun fetchBelvotiaActivity(type: BelvotiaType, forceNetwork: Boolean): Flow<StateModel<BelvotiaActivityInfoModel>> {
        // Reuses fetchActivity after mapping the belvotia type, and only wraps Loaded data.
        return fetchActivity(type.toActivityType(), forceNetwork)
            .map { state ->
                when (state) {
                    is StateModel.Loaded -> BelvotiaActivityInfoModel.fromActivityInfo(state.data)?.let { StateModel.Loaded(it) }
                        ?: StateModel.Failure(listOf("Could not compose BelvotiaActivityInfoModel"))
                    else -> state as StateModel<BelvotiaActivityInfoModel>
                }
            }
    }

    // UpdateBelvotiaModel takes the Rx path with its own catch. A BeldeBexPayload is handed to the
    // goals repository, whose Flow already emits StateModel and is returned unchanged, with no
    // catch added here. Any other payload gets a single Failure.
    override fun updateActivity(updateActivityModel: TrackedPayload): Flow<StateModel<ActivityInfoModel>> = when (updateActivityModel) {
        is UpdateBelvotiaModel -> belvotiaRepository
            .updateBelvotia(updateActivityModel)
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .map<ActivityInfoModel, StateModel<ActivityInfoModel>> { StateModel.Loaded(it) }
            .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
        is BeldeBexPayload -> beldeBexRepository
            .updateBeldeBex(updateActivityModel)
        else -> flowOf(
            StateModel.Failure(listOf("Update Activity entered else branch"))
        )
    }

    // Branches are tested top to bottom, as `when` does, so a record that matches more than one
    // wrapper class takes the first branch. The two SelnoTo wrappers differ only in the boolean
    // passed to updateRecord: true for SelnoToWrapper and false for SelnoToEntryWrapper. Both
    // AlnoRo wrappers call updateAlnoRoEntry but convert the result through different
    // fromUpdateModel factories. A RecordHolder with a null record yields the "No goals record to
    // update" Failure without calling any repository.
    @Suppress("UNCHECKED_CAST")
    override fun updateActivityRecord(updateActivityRecordModel: Outcome<*>): Flow<StateModel<ActivityRecordUpdateResult>> = when (updateActivityRecordModel) {

        is SelnoToWrapper -> selnoToRepository
            .updateRecord(updateActivityRecordModel.record, true)
            .map { it as RecordUpdatable }
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .map<ActivityRecordUpdateResult, StateModel<ActivityRecordUpdateResult>> { StateModel.Loaded(it) }
            .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }

        is SelnoToEntryWrapper -> selnoToRepository
            .updateRecord(updateActivityRecordModel.record, false)
            .map { it as RecordUpdatable }
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .map<ActivityRecordUpdateResult, StateModel<ActivityRecordUpdateResult>> { StateModel.Loaded(it) }
            .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }

        is EmotionRecordWrapper -> emotionsRepository
            .updateRecord(updateActivityRecordModel.record)
            .map { it as RecordUpdatable }
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .map<ActivityRecordUpdateResult, StateModel<ActivityRecordUpdateResult>> { StateModel.Loaded(it) }
            .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }

        is AlnoRoEntryWrapper -> alnoRoRepository
            .updateAlnoRoEntry(updateActivityRecordModel.record)
            .map { AlnoRoEntry.fromUpdateModel(it) as RecordUpdatable }
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .map<ActivityRecordUpdateResult, StateModel<ActivityRecordUpdateResult>> { StateModel.Loaded(it) }
            .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }

        is ConfigurableAlnoRoEntryWrapper -> alnoRoRepository
            .updateAlnoRoEntry(updateActivityRecordModel.record)
            .map { ConfigurableAlnoRoEntry.fromUpdateModel(it) as RecordUpdatable }
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .map<ActivityRecordUpdateResult, StateModel<ActivityRecordUpdateResult>> { StateModel.Loaded(it) }
            .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }

        is BelvotiaRecordWrapper -> belvotiaRepository
            .updateRecord(updateActivityRecordModel.record)
            .map { it as RecordUpdatable }
            .toFlowable(BackpressureStrategy.LATEST)
            .asFlow()
            .map<ActivityRecordUpdateResult, StateModel<ActivityRecordUpdateResult>> { StateModel.Loaded(it) }
            .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }

        is RecordHolder -> updateActivityRecordModel.record?.let { beldeBexEntries ->
            // The combined goals flow already emits StateModel. Loaded data is re-wrapped under
            // the wider type and other states are cast.
            // Errors in this flow are not caught here; they reach the collector as they are.
            val submissionResult = beldeBexRepository.submitEntry(beldeBexEntries)
            submissionResult.map { state ->
                when (state) {
                    is StateModel.Loaded -> StateModel.Loaded<ActivityRecordUpdateResult>(state.data)
                    else -> state as StateModel<ActivityRecordUpdateResult>
                }
            }
        } ?: flowOf(StateModel.Failure(listOf("No goals record to update")))
        else -> flowOf(
            StateModel.Failure(listOf("Update Record entered else branch"))
        )
    }

    /**
     * filterCompleted and subType only affect AlnoRo; every other type ignores them.
     */
    override fun fetchRecords(
        type: ActivityType,
        forceNetwork: Boolean,
        filterCompleted: Boolean,
        subType: ModuleType?
    ): Flow<StateModel<ConfigPayload>> {
        // The when has no else branch and is returned, so it has to cover every ActivityType.
        // Adding a new type means adding a branch here. Only the AlnoRo branch reads
        // filterCompleted and subType.
        return when (type) {
            ActivityType.AlnoRo -> {
                alnoRoRepository
                    .observeAlnoRo(filterCompleted, forceNetwork, subType)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ConfigPayload, StateModel<ConfigPayload>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            // Emotion records take only forceNetwork.
            ActivityType.ProcessEmotions -> {
                emotionsRepository.fetchRecords(forceNetwork)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ConfigPayload, StateModel<ConfigPayload>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }

            // Both thought types read the same SelnoTo record list. This matches
            // collapseAlternativeThoughts, which can present the ZalriRex activity under the
            // AlternativeThought type.
            ActivityType.AlternativeThought, ActivityType.ZalriRex -> {
                selnoToRepository
                    .getRecords(forceNetwork)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ConfigPayload, StateModel<ConfigPayload>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }

            // Each belvotia ActivityType maps to the BelvotiaType of the same name.
            ActivityType.SleepBelvotia -> {
                belvotiaRepository
                    .getBelvotia(BelvotiaType.SleepBelvotia, forceNetwork)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ConfigPayload, StateModel<ConfigPayload>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            ActivityType.SymptomsBelvotia -> {
                belvotiaRepository
                    .getBelvotia(BelvotiaType.SymptomsBelvotia, forceNetwork)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ConfigPayload, StateModel<ConfigPayload>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            ActivityType.ExerciseBelvotia -> {
                belvotiaRepository
                    .getBelvotia(BelvotiaType.ExerciseBelvotia, forceNetwork)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ConfigPayload, StateModel<ConfigPayload>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            ActivityType.EatingAndStressBelvotia -> {
                belvotiaRepository
                    .getBelvotia(BelvotiaType.EatingAndStressBelvotia, forceNetwork)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ConfigPayload, StateModel<ConfigPayload>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            ActivityType.DailyActivityBelvotia -> {
                belvotiaRepository
                    .getBelvotia(BelvotiaType.DailyActivityBelvotia, forceNetwork)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ConfigPayload, StateModel<ConfigPayload>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }

            // fetchRecords on the IxleLor repository takes no argument, so forceNetwork has no
            // effect for this type.
            ActivityType.IxleLor -> {
                ixleLorRepository.fetchRecords()
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ConfigPayload, StateModel<ConfigPayload>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            // The goals repository already returns a Flow of StateModel, so no Loaded wrapping or
            // catch is added here.
            ActivityType.BeldeBex -> {
                beldeBexRepository.fetchGoalsheets(forceNetwork)
            }
            // Unknown is answered locally with one Failure, and no repository is called.
            ActivityType.Unknown -> flowOf(
                StateModel.Failure(listOf("Unknown Activity type requested for fetch"))
            )
        }
    }

    // The cache is checked when this method is called, not when the returned flow is collected. A
    // cache hit returns a one-shot flow holding the cached list. Otherwise the list is fetched for
    // the assigned therapy.
    override fun fetchAllActivities(forceNetwork: Boolean): Flow<StateModel<List<ActivityModel>>> {

        // Reading the property into a local val lets the null check smart-cast it, which the
        // mutable property itself does not allow.
        val activities = cachedActivities
        if (!forceNetwork && activities != null) {
            return flowOf(StateModel.Loaded(activities))
        }

        // flatMapLatest cancels the running request each time the therapy flow emits again. A
        // request is made for every emitted state. States that are not Loaded, such as a pending
        // one, use the name and version of AssignedTherapy.UnknownTherapy.
        return authRepository.fetchAssignedTherapy().flatMapLatest { state ->
            val assignedTherapy = (state as? StateModel.Loaded<AssignedTherapy>)?.data ?: AssignedTherapy.UnknownTherapy
            activityService.getAllActivities(
                assignedTherapy.name,
                assignedTherapy.version
            )
                .map { collapseAlternativeThoughts(it) }
                .toFlowable(BackpressureStrategy.LATEST)
                .asFlow()
        }
            .map<List<ActivityModel>, StateModel<List<ActivityModel>>> {
                // The cache is written for each emitted list, so the newest emission wins. An
                // error reaches the catch without touching the cache, so the previous list stays.
                cachedActivities = it
                StateModel.Loaded(it)
            }
            .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
    }

    // Drops the alternative thought activity; when it is unlocked, the thought patterns
    // activity takes over its type, session context and entry count.
    private fun collapseAlternativeThoughts(activities: List<ActivityModel>): List<ActivityModel> {

        // Only the first AlternativeThought entry is used. The mapNotNull below drops every
        // AlternativeThought entry, including duplicates.
        val helpfulSelnoTo = activities.firstOrNull { it.type == ActivityType.AlternativeThought }

        // Example: [AlternativeThought unlocked with 3 entries, ZalriRex locked] becomes
        // one item with type AlternativeThought, unlocked, with 3 entries assigned. After that,
        // fetchActivity(ZalriRex) finds nothing and returns a Failure with an empty message
        // list.
        return activities.mapNotNull {
            when (it.type) {
                ActivityType.AlternativeThought -> null
                // When AlternativeThought is missing or locked, ZalriRex keeps its own
                // type, lock state and entry count.
                ActivityType.ZalriRex -> if (helpfulSelnoTo != null && !helpfulSelnoTo.isLocked) {
                    // copy keeps all other fields of the ZalriRex entry and takes only the listed
                    // ones from the AlternativeThought entry. isLocked is forced to false because
                    // this branch runs only when that entry is unlocked.
                    it.copy(
                        type = helpfulSelnoTo.type,
                        subType = ModuleType.Default,
                        sessionContext = helpfulSelnoTo.sessionContext,
                        isLocked = false,
                        numberOfEntriesAssigned = helpfulSelnoTo.numberOfEntriesAssigned,
                    )
                } else {
                    // Both branches reset subType to Default.
                    it.copy(subType = ModuleType.Default)
                }
                else -> it
            }
        }
    }


    // The cache is cleared as soon as this method runs, before the returned flow is collected. It
    // is cleared even if the unlock later fails or the flow is never collected, so the next
    // fetchAllActivities always goes to the network.
    override fun unlockActivity(unlockActivityModel: TrackedItem): Flow<StateModel<ActivityInfoModel>> {

        cachedActivities = null

        return when (unlockActivityModel) {
            is AlternativeThoughtItem -> {
                // true here and false for ZalriRexItem is the only difference between the
                // two thought unlock calls.
                selnoToRepository
                    .getUnlockedEntries(
                        unlockActivityModel.numberOfEntries,
                        true
                    )
                    .map { it as ActivityInfoModel }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ActivityInfoModel, StateModel<ActivityInfoModel>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            is ZalriRexItem -> {
                // Same as the AlternativeThought branch except for the false flag.
                selnoToRepository
                    .getUnlockedEntries(
                        unlockActivityModel.numberOfEntries,
                        false
                    )
                    .map { it as ActivityInfoModel }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ActivityInfoModel, StateModel<ActivityInfoModel>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            is ProcessEmotionsItem -> {
                // The result is cast to ActivityInfoModel. If the emitted value is not one, the
                // ClassCastException is caught below and becomes a Failure.
                emotionsRepository
                    .unlockEntries(unlockActivityModel.numberOfEntries)
                    .map { it as ActivityInfoModel }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ActivityInfoModel, StateModel<ActivityInfoModel>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            is AlnoRoItem -> {
                // A null name is passed on as an empty string, which lets the call go ahead
                // without a name.
                alnoRoRepository
                    .unlockActivity(
                        unlockActivityModel.numberOfEntries,
                        unlockActivityModel.name ?: ""
                    )
                    .map { it as ActivityInfoModel }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ActivityInfoModel, StateModel<ActivityInfoModel>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            is UnlockBelvotiaModel -> {
                // unlockBelvotia already emits ActivityInfoModel, so no cast step is needed before
                // wrapping.
                belvotiaRepository
                    .unlockBelvotia(unlockActivityModel)
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ActivityInfoModel, StateModel<ActivityInfoModel>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            is IxleLorItem -> {
                // IxleLor unlocks go through submitIxleLor with the type fixed to IxleLor and a
                // null name replaced by "".
                ixleLorRepository.submitIxleLor(
                    ActivityType.IxleLor,
                    unlockActivityModel.name ?: "",
                    unlockActivityModel.numberOfEntries
                )
                    .toFlowable(BackpressureStrategy.LATEST)
                    .asFlow()
                    .map<ActivityInfoModel, StateModel<ActivityInfoModel>> { StateModel.Loaded(it) }
                    .catch { emit(StateModel.Failure(listOf(it.message.orEmpty()))) }
            }
            is BeldeBexItem -> {
                // The goals repository returns its own StateModel flow, which is passed through
                // without Loaded wrapping or catch. Any other TrackedItem gets a single Failure.
                beldeBexRepository.unlockBelvotia(unlockActivityModel)
            }
            else -> flowOf(StateModel.Failure(listOf("Unlock Activity entered else branch")))
        }
    }


    // This overload always forces the network, so each collection refreshes cachedActivities. Any
    // state other than a loaded list is searched as an empty list. A Failure from
    // fetchAllActivities therefore loses its own messages and comes out as "Could not find a
    // matching activity type".
    fun fetchActivity(type: ActivityType): Flow<StateModel<ActivityModel>> {
        return fetchAllActivities(forceNetwork = true)
            .map<StateModel<List<ActivityModel>>, StateModel<ActivityModel>> { event ->
                // Anything but a loaded list is searched as an empty list
                val activities: List<ActivityModel> =
                    (event as? StateModel.Loaded<List<ActivityModel>>)?.data ?: emptyList()
                // Example: with a loaded list [SleepBelvotia, IxleLor] and type IxleLor, the
                // IxleLor entry is emitted as Loaded. With type ZalriRex the result is the Failure
                // built below.
                activities.firstOrNull { it.type == type }
                    .let { activity ->
                        if (activity == null) {
                            // return@let leaves only the let lambda, and the Failure becomes the
                            // value of the mapping step.
                            return@let StateModel.Failure(errors = listOf("Could not find a matching activity type"))
                        }
                        StateModel.Loaded(data = activity)
                    }
            }
            .catch {
                // fetchAllActivities already turns upstream errors into a Failure. This catch
                // therefore only receives exceptions raised from the mapping step above.
                val cause: Throwable = it

                var message: List<String>? = cause.message?.let {
                    mutableListOf(it)
                }

                // A throwable with a null message is reported with a fixed text, so the Failure
                // never carries an empty error list.
                if (message == null) {
                    message = mutableListOf("Caught unknown error")
                }

                emit(StateModel.Failure(errors = message))
            }
    }

    // Unlike unlockActivity(TrackedItem), this calls no unlock endpoint. It fetches the full list
    // for the assigned therapy and emits the entry of the requested type. The result skips
    // collapseAlternativeThoughts and the cache, and it does not clear cachedActivities. first
    // throws NoSuchElementException when no entry matches. There is no catch, so that error and
    // any service error reach the collector as exceptions.
    fun unlockActivity(type: ActivityType): Flow<StateModel.Loaded<ActivityInfoModel>> =
        authRepository.fetchAssignedTherapy().flatMapLatest { state ->
            val therapy = (state as? StateModel.Loaded<AssignedTherapy>)?.data ?: AssignedTherapy.UnknownTherapy
            // As in fetchAllActivities, a therapy state that is not Loaded falls back to
            // UnknownTherapy, and a new therapy emission cancels the previous request.
            activityService.getAllActivities(therapy.name, therapy.version)
                .map { activities -> activities.first { it.type == type } }
                .toFlowable(BackpressureStrategy.LATEST)
                .asFlow()
        }.map { StateModel.Loaded<ActivityInfoModel>(data = it) }

    companion object {
        /**
         * TAG is used for the log call in onActivitySelected.
         */
        private val TAG = DefaultActivityRepository::class.simpleName
    }
}
