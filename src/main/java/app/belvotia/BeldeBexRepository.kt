/*
 * Connects the user's assigned therapy to the activity API and turns each response into a
 * StateModel for callers. Most methods follow one path: read the therapy from
 * fetchAssignedTherapy, emit a Failure if it is not Loaded, otherwise call an API method with the
 * therapy's name and version. The response's StateModel is then mapped into the caller's type,
 * with InvalidState turned into a Failure of its error messages. Two pieces of state are shared: a
 * MutableStateFlow written by saveBeldeBex and clearCache and read by observeLatestGoalsheets, and
 * maxProgress, which observeGoalsheets raises and sends with later goal fetches. fetchGoalsheets
 * differs: it reads the first therapy of the logged-in user and needs that user's registration
 * date.
 */
package app.belvotia

import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.BeldeBexItem
import app.activity2.BeldeBexPayload
import app.activity2.ConfigPayload
import app.checklist.model.BeldeBexModel
import app.beldebex.ActivityApi
import app.core.result.StateModel
import app.core.result.StateModel.Failure
import app.core.result.StateModel.InvalidState
import app.core.result.StateModel.Loaded
import app.core.result.StateModel.Loading
import app.core.result.toStateModel
import authentication.AuthenticationRepository
import goals.CombinedGoalActivityModel
import goals.records.ActivityRecordUpdate
import goals.records.GoalsRecord
import goals.records.RecordsPeriod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import app.activity.ActivityModel
import app.activity.ActivityRecord as ActivityModelResult
import app.activity.ActivityRecordUpdateModel as ActivityRecordResult

class BeldeBexRepository(
    val apiService: ActivityApi,
    private val authRepository: AuthenticationRepository
) : BelvotiaRepository {

    /**
     * Starts as Loading, so observeLatestGoalsheets emits nothing until the first saveBeldeBex.
     */
    private val state = MutableStateFlow<StateModel<CombinedGoalActivityModel>>(StateModel.Loading())
    /**
     * Starts at 0 and is only raised, in observeGoalsheets. clearCache does not reset it.
     */
    private var maxProgress = 0

    override fun observeGoalsheets(): Flow<StateModel<CombinedGoalActivityModel>> {
        // flatMapConcat runs each therapy emission's fetch to completion before the next one
        // starts. maxProgress is read when that fetch is built, so a raise from one fetch only
        // reaches the following one. For example, a first result with 5 goals sets maxProgress to
        // 5, and the next therapy emission calls fetchGoals with 5.
        return authRepository.fetchAssignedTherapy().flatMapConcat { therapyResponse ->
            val therapyModel = when (therapyResponse) {
                is Loaded -> therapyResponse.data
                else -> null
            }

            // A therapy emission that is Loading rather than Loaded also ends up here and yields
            // this Failure.
            if (therapyModel == null) {
                flowOf(StateModel.Failure<CombinedGoalActivityModel>(listOf("Assigned therapy not valid")))
            } else apiService.fetchGoals(
                therapyModel.name,
                therapyModel.version,
                maxProgress
            )
                .map { dto -> dto.toStateModel() }
                .onEach { result ->
                    val numGoals = if (result is Loaded) result.data?.goalsToTrack?.countGoals() ?: 0 else 0
                    // Non-Loaded results and missing data count as 0, and the check only raises
                    // the value. A later result with 3 goals therefore leaves 5 in place.
                    if (numGoals > maxProgress) maxProgress = numGoals
                }
        }
    }

    override fun fetchGoalsheets(forceNetwork: Boolean): Flow<StateModel<ConfigPayload>> {
        // An absent or empty assignedTherapyList gives null from firstOrNull and leads to the
        // Failure below.
        return authRepository.loggedInUser.flatMapConcat { user ->
            val therapyModel = user.assignedTherapyList?.firstOrNull()
            if (therapyModel == null) {
                flowOf(StateModel.Failure<ConfigPayload>(listOf("Assigned therapy not valid")))
            } else {
                // The registration date is both the start date of the entries query and the
                // validStartDate of the returned period. A null date skips the API call and emits
                // the Failure after the elvis.
                user.resolvedRegisteredAtDate?.let { date ->
                    apiService.fetchEntries(
                        ActivityType.BeldeBex,
                        date,
                        null,
                        therapyModel.name,
                        therapyModel.version,
                        null
                    ).map { dto ->
                        when (val result: StateModel<List<ActivityModelResult>> = dto.toStateModel()) {
                            is Loading -> StateModel.Loading()
                            is Failure -> StateModel.Failure(result.errors)
                            is InvalidState -> StateModel.Failure(result.errors.map { it.message })
                            is Loaded -> {
                                // Results for which fromActivityRecord returns null are dropped
                                // without an error, so 4 results with one unconvertible entry give
                                // a period of 3 records.
                                val records = result.data.mapNotNull { goalResult: ActivityModelResult ->
                                    GoalsRecord.fromActivityRecord(goalResult)
                                }
                                StateModel.Loaded(
                                    RecordsPeriod(
                                        validStartDate = date,
                                        records
                                    )
                                )
                            }
                        }
                    }
                } ?: flowOf(
                    StateModel.Failure<ConfigPayload>(listOf("no valid start date"))
                )
            }
        }
    }

    override fun observeLatestGoalsheets(): Flow<StateModel<CombinedGoalActivityModel>> {
        // Only Loaded values get through, so collectors see nothing until saveBeldeBex runs.
        // After clearCache they see nothing again until the next save.
        return state.filter { it is Loaded }
    }

    /**
     * Makes no network call. Because a StateFlow emits only values that differ from the current
     * one, saving an equal model again does not re-notify collectors.
     */
    override fun saveBeldeBex(updateBeldeBexModel: CombinedGoalActivityModel): Flow<StateModel<ActivityType>> {
        state.value = StateModel.Loaded(updateBeldeBexModel)
        // Always a single Loaded value, whatever was saved.
        return flowOf(StateModel.Loaded(ActivityType.BeldeBex))
    }

    /**
     * Sends the payload's activity type, count and payload to updateActivity under the current
     * therapy. Each emission of the API flow is mapped on its own.
     */
    override fun updateBeldeBex(updateBeldeBexModel: BeldeBexPayload): Flow<StateModel<ActivityInfoModel>> {
        return authRepository.fetchAssignedTherapy().flatMapConcat { therapyResponse ->
            val therapyModel = when (therapyResponse) {
                is Loaded -> therapyResponse.data
                else -> null
            }

            if (therapyModel == null) {
                flowOf(StateModel.Failure<ActivityInfoModel>(listOf("Assigned therapy not valid")))
            } else apiService.updateActivity(
                updateBeldeBexModel.activityType,
                updateBeldeBexModel.count,
                updateBeldeBexModel.payload,
                therapyModel.name,
                therapyModel.version
            )
                .map { response ->
                    when (val result: StateModel<ActivityModel> = response.toStateModel()) {
                        is Loading -> StateModel.Loading()
                        is Failure -> StateModel.Failure(result.errors)
                        is InvalidState -> StateModel.Failure(result.errors.map { it.message })
                        is Loaded -> result.data.let {
                            (it as? ActivityInfoModel)?.let {
                                // Only an ActivityModel that is also an ActivityInfoModel counts
                                // as success. Any other subtype becomes the cast Failure below.
                                StateModel.Loaded(it)
                            } ?: StateModel.Failure(listOf("cannot cast to ActivityInfoModel"))
                        }
                    }
                }
        }
    }

    /**
     * Follows the same path as updateBeldeBex, but calls unlockActivity with the item's number of
     * entries and data.
     */
    override fun unlockBelvotia(unlockBelvotiaModel: BeldeBexItem): Flow<StateModel<ActivityInfoModel>> {
        return authRepository.fetchAssignedTherapy().flatMapConcat { therapyResponse ->
            val therapyModel = when (therapyResponse) {
                is Loaded -> therapyResponse.data
                else -> null
            }

            if (therapyModel == null) {
                flowOf(StateModel.Failure<ActivityInfoModel>(listOf("Assigned therapy not valid")))
            } else apiService.unlockActivity(
                unlockBelvotiaModel.activityType,
                unlockBelvotiaModel.numberOfEntries,
                unlockBelvotiaModel.data,
                therapyModel.name,
                therapyModel.version
            )
                .map { response ->
                    when (val result: StateModel<ActivityModel> = response.toStateModel()) {
                        is Loading -> Loading()
                        is Failure -> Failure(result.errors)
                        is InvalidState -> Failure(result.errors.map { it.message })
                        is Loaded ->
                            (result.data as? ActivityInfoModel)?.let {
                                Loaded(it)
                            } ?: Failure(listOf("cannot cast to ActivityInfoModel"))
                    }
                }
        }
    }

    /**
     * The activity type is fixed to BeldeBex and variantName to null. The entry's key, date,
     * status and payload are sent as they are.
     */
    override fun submitEntry(entry: GoalsRecord): Flow<StateModel<ActivityRecordUpdate>> {
        return authRepository.fetchAssignedTherapy().flatMapConcat { therapyResponse ->
            val therapyModel = when (therapyResponse) {
                is Loaded -> therapyResponse.data
                else -> null
            }

            if (therapyModel == null) {
                flowOf(StateModel.Failure<ActivityRecordUpdate>(listOf("Assigned therapy not valid")))
            } else apiService.updateAlnoRoEntry(
                ActivityType.BeldeBex,
                entry.key,
                entry.date,
                entry.status,
                entry.payload,
                therapyModel.name,
                therapyModel.version,
                variantName = null
            )
                .map { response ->
                    when (val result: StateModel<ActivityRecordResult> = response.toStateModel()) {
                        is Loading -> Loading()
                        is Failure -> Failure(result.errors)
                        is InvalidState -> Failure(result.errors.map { it.message })
                        is Loaded -> {
                            // A null from fromUpdateModel turns an otherwise Loaded response into
                            // a Failure.
                            ActivityRecordUpdate.fromUpdateModel(result.data)
                                ?.let { goalsUpdateRecordResult ->
                                    Loaded(goalsUpdateRecordResult)
                                } ?: Failure(listOf("could not construct GoalsUpdateRecordResult"))
                        }
                    }
                }
        }
    }

    override fun getBelvotiaSummary(): Flow<StateModel<BeldeBexModel>> {
        // Unlike the other methods, transformLatest cancels a config fetch that is still running
        // when a new therapy emission arrives. A therapy that is still Loading is passed on as
        // Loading, not as a Failure.
        return authRepository.fetchAssignedTherapy().transformLatest { therapyResponse ->
            val result: Flow<StateModel<BeldeBexModel>> = when (therapyResponse) {
                is Loaded -> apiService.fetchTherapyConfig(
                    therapyResponse.data.name,
                    therapyResponse.data.version
                ).map { it.toStateModel() }

                is Failure -> flowOf(Failure(therapyResponse.errors))
                is InvalidState -> flowOf(Failure(therapyResponse.errors.map { it.message }))
                else -> flowOf(StateModel.Loading())
            }
            // Forwards every value of the chosen flow before the next therapy emission is handled,
            // unless that emission cancels it.
            emitAll(result)
        }.catch { e ->
            emit(StateModel.Failure(listOf(e.message ?: "Unknown error occurred")))
        }
    }

    override fun clearCache() {
        // Pending goals are dropped by going back to Loading, which observeLatestGoalsheets filters
        // out.
        state.value = StateModel.Loading()
    }
}
