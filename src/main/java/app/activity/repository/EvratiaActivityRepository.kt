package app.activity.repository

import service.ActivityService
import app.activity.ActivityModel
import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.RecordUpdatable
import app.core.result.StateModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class EvratiaActivityRepository @Inject constructor(
    private val activityService: ActivityService,
) {

    private val cachedActivities: MutableStateFlow<List<ActivityModel>> = MutableStateFlow(value = emptyList())

    /**
     * Each emitted list replaces the cache before it is wrapped as Loaded, so collectors see the
     * cache already updated. A thrown error becomes one Failure and then the flow completes.
     */
    fun fetchAllActivities(): Flow<StateModel<List<ActivityModel>>> =
        activityService.fetchActivities()
            .map<List<ActivityModel>, StateModel<List<ActivityModel>>> { activityList ->
                setCachedActivities(activities = activityList)
                StateModel.Loaded<List<ActivityModel>>(data = activityList)
            }
            .catch { cause ->
                emit(
                    StateModel.Failure<List<ActivityModel>>(message = listOf(cause.message ?: "Caught unknown error"))
                )
            }

    fun fetchActivity(type: ActivityType): Flow<StateModel<ActivityModel>> {
        // Every call starts a new service fetch and overwrites the cache. A Failure from that
        // fetch reaches the lookup as an empty list, so it comes out as the not-found failure.
        return fetchAllActivities()
            .map<StateModel<List<ActivityModel>>, StateModel<ActivityModel>> { event ->
                // Anything but a loaded list is searched as an empty list
                val activities: List<ActivityModel> =
                    (event as? StateModel.Loaded<List<ActivityModel>>)?.data ?: emptyList()
                findActivityByType(activities, type)
                    .let { activity ->
                        if (activity == null) {
                            // return@let leaves only the let block, so this Failure becomes the
                            // value emitted by map.
                            return@let StateModel.Failure(message = listOf("Could not find a matching activity type"))
                        }
                        StateModel.Loaded(data = activity)
                    }
            }
            .catch {
                // Upstream errors are already turned into Failure events, so this catches only
                // what is thrown by the lookup or mapping.
                val cause: Throwable = it

                var message: List<String>? = cause.message?.let {
                    mutableListOf(it)
                }

                if (message == null) {
                    message = mutableListOf("Caught unknown error")
                }

                emit(StateModel.Failure(message = message))
            }
    }

    /**
     * With no catch, any service error goes on to the collector.
     */
    fun unlockActivity(type: ActivityType): Flow<StateModel.Loaded<ActivityInfoModel>> =
        activityService.fetchActivityInfo(type = type)
            .map { StateModel.Loaded(data = it) }

    fun fetchRecords(activityId: Int): Flow<StateModel.Loaded<ConfigPayload>> {
        return activityService.fetchActivityRecords(activityId = activityId)
            .map { StateModel.Loaded(data = it) }
            // A failure cannot be emitted into a flow of loaded states, so errors end the flow without a value
            .catch { cause ->
                StateModel.Failure<ConfigPayload>(message = listOf(cause.message ?: "Unknown error occurred"))
            }
    }

    fun updateActivityRecord(activityId: Int, value: Int): Flow<StateModel.Loaded<RecordUpdatable>> {
        return activityService.updateActivityRecords(activityId = activityId, value = value)
            .map { StateModel.Loaded(data = it) }
            // A failure cannot be emitted into a flow of loaded states, so errors end the flow without a value
            .catch { cause ->
                StateModel.Failure<RecordUpdatable>(message = listOf(cause.message ?: "Unknown error occurred"))
            }
    }

    fun updateActivityRecord(activityId: Int, payload: ConfigPayload): Flow<StateModel.Loaded<RecordUpdatable>> {
        return activityService.updateActivityRecords(activityId = activityId, payload = payload)
            .map { StateModel.Loaded(data = it) }
            // A failure cannot be emitted into a flow of loaded states, so errors end the flow without a value
            .catch { cause ->
                StateModel.Failure<RecordUpdatable>(message = listOf(cause.message ?: "Unknown error occurred"))
            }
    }

    /**
     * The whole list is replaced, and an empty list empties the cache.
     */
    private fun setCachedActivities(activities: List<ActivityModel>) {
        cachedActivities.value = activities
    }
}
