package practice

import app.activity.ActivityModel
import app.activity2.ActivityInfoModel
import app.activity2.ActivityType
import app.activity2.ConfigPayload
import app.activity2.ModuleType
import app.errors.ApiDataException
import app.layout.context.LayoutContext
import app.model.SubtypeCache
import app.model.SubtypeCountCache
import app.picker.SelectedItems
import login.LoginEventDelegate
import authentication.AuthenticationRepository
import bu.a_2
import bu.c_2
import services.ActivityService
import services.LayoutContextService
import et.k_2
import org.json.JSONArray
import org.json.JSONObject
import selection.SelectionItem
import therapy2.TherapyStateStore

class PracticeActivityRepository(
    private val apiService: ActivityService,
    private val layoutContextService: LayoutContextService,
    private val authRepository: AuthenticationRepository,
    private val therapyStateRepository: TherapyStateStore,
    private val subtypeSelections: c_2<SubtypeCache>,
    private val loginEventDelegate: LoginEventDelegate
) : IxleLorRepository {
    private var ready = false
    private val subTypeCounts = c_2.D0<Pair<ModuleType, Int>>()
    private val currentSubType = a_2.D0<ModuleType>()
    private val countedSubTypes = mutableSetOf<ModuleType>()
    private val savedSubTypes = mutableSetOf<ModuleType>()

    fun getSubtypeSelections() = subtypeSelections

    init {
        // ready becomes true only after login events are being observed.
        observeLoginEvents(loginEventDelegate.loginEvents())
        ready = true
    }

    /**
     * Clearing both sets makes the next build refetch counts and stops cached selections from
     * being preferred until they are saved again.
     */
    override fun onLoginRequired() {
        savedSubTypes.clear()
        countedSubTypes.clear()
    }

    override fun isLoggedIn() = ready

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    override fun fetchActivity(type: ActivityType): k_2<LayoutContext> {
        return authRepository.fetchAssignedTherapyOnce().K { therapy ->
            currentSubType.o0 { subType ->
                layoutContextService.fetchLayoutContext(
                    therapy.name,
                    therapy.version,
                    type.toConfigurationType(),
                    subType.toContentKind()
                )
            }
        }
    }

    override fun selectSubType(subType: ModuleType) {
        currentSubType.f(subType)
    }

    override fun buildReminderItems(unlockedActivities: MutableList<ActivityModel>): MutableList<SubtypeCountCache> {
        // Only IxleLor activities produce items, one per activity.
        return unlockedActivities.filter { it.type == ActivityType.IxleLor }.map { activity ->
            SubtypeCountCache(
                activity.subType,
                countedSubTypes.firstOrNull { it == activity.subType }?.let {
                    // A subtype counted before reuses its stored count without fetching.
                    getSubTypeCounts().H { (subType, _) -> subType == activity.subType }
                        .V { (_, count) -> count }
                } ?: run {
                    // The cache lookup in fetchRecords follows currentSubType, not its argument,
                    // so the subtype is switched first; this changes the current selection.
                    selectSubType(activity.subType)
                    fetchRecords(activity.subType).V {
                        // A null or non-RecordListModel result counts as 0.
                        activity.subType to ((it as? RecordListModel)?.records?.size ?: 0)
                    }.A { (subType, count) ->
                        getSubTypeCounts().f(subType to count)
                        // Marked only after the count is stored, so a later build can read it.
                        countedSubTypes.add(subType)
                    }.V { (_, count) -> count }
                }
            )
        }.toMutableList()
    }

    override fun submitIxleLor(activityType: ActivityType, subtypeName: String, numberOfEntriesAssigned: Int): k_2<ActivityInfoModel?> {
        return authRepository.withRefreshedAuth(
            authRepository.fetchAssignedTherapyOnce().K { therapy ->
                apiService.postActivity(
                    activityType = ActivityType.IxleLor,
                    content = numberOfEntriesAssigned,
                    metadata = JSONObject(),
                    therapy = therapy.name,
                    version = therapy.version,
                    subType = subtypeName
                ).w()
            }
        )
    }

    override fun fetchRecords(subTypeOpt: ModuleType?): k_2<ConfigPayload?> {
        // An explicit subTypeOpt overrides the current subtype for the state lookup only.
        return currentSubType.o0 { selectedSubType ->
            therapyStateRepository.observeTherapyState(false).V { state ->
                state to (subTypeOpt ?: selectedSubType)
            }
        }.V { (therapy, subType) ->
            val list = ((therapy.getValue(Keys.cacheKey + "." + subType.raw) ?: JSONArray()) as? SelectedItems)?.items?.map { i ->
                SelectionItem(i.name, i.label)
            } ?: emptyList()
            subType to list
        }.V { (subType, records) ->
            subType to RecordListModel(records)
        }.A { (type, model) ->
            if (model.records.isNotEmpty()) {
                getSubtypeSelections().f(SubtypeCache(type, model.records))
                savedSubTypes.add(type)
            }
        }.V<ConfigPayload?> { (_, model) -> model }.let { snapshot ->
            // Cached selections are preferred; on error the freshly loaded records are used.
            currentSubType.o0 { subType ->
                loadSubTypeRecords(subType)
            }.V<ConfigPayload?> { RecordListModel(it.items) }.a0 { snapshot }
        }
    }

    private fun loadSubTypeRecords(selectedSubType: ModuleType): k_2<SubtypeCache> {
        // Only subtypes saved since the last login-required reset are looked up; others fail with
        // ApiDataException.
        return savedSubTypes.firstOrNull { it == selectedSubType }?.let {
            getSubtypeSelections().H { selectedSubType == it.subType }.V { it }
        } ?: k_2.G(ApiDataException("No value stored in the cache"))
    }

    fun getSubTypeCounts() = subTypeCounts
}
