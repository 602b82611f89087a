package journeymap

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.result.StateModel
import app.journey.PhaseInfoModel
import app.activity2.ActivityType
import app.journeymap.MapNode
import app.loading.LoadingState
import app.therapy.model.JourneyMapResponse
import authentication.BannerRepository
import maplayout.JourneyLayoutEngine
import maplayout.JourneyMapLayout
import maplayout.NodeData
import maplayout.NodeSelection
import maplayout.NodeStatus
import mapresources.DayMarker
import mapresources.DayState
import journeydata.JourneyRepository
import java.util.UUID
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Exposes journey map state derived from the repository's journey map stream.
 */
class JourneyMapViewModel @Inject constructor(private val repository: JourneyRepository,private val calveLinSource: BannerRepository) : ViewModel() {
    companion object {
        private val TAG = JourneyMapViewModel::class.simpleName
        val DAY_START_PREFIX = "day-start-"
    }
    private val pageLimit = 4
    private val layoutEngine = JourneyLayoutEngine()
    private val state = MutableStateFlow<LoadingState>(LoadingState.Hidden)
    private val isBusy: LiveData<Boolean> = state.map { it == LoadingState.Loading }.asLiveData()
    /**
     * Every repository emission sets the state to Idle, ending a Loading state started by reset().
     * The last pageLimit (4) results are replayed to new collectors, and upstream stops when none
     * remain.
     */
    private val journeyMapInfo: SharedFlow<StateModel<JourneyMapResponse>> = repository.observeJourneyMap()
        .onEach { state.value = LoadingState.Idle }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), pageLimit)
    val currentDayIndex: LiveData<Int> = journeyMapInfo.map {
            result -> (result as? StateModel.Loaded)?.data?.let {
                sucess -> sucess.currentDayIndex?.let {
                    currentDayIndex -> // pick the value for the phase that contains the current day
                    when (sucess.phaseList.indexOfFirst { currentDayIndex in it.startDayIndex..it.endDayIndex }) {
                        -1 -> DayState.PHASE_FIVE
                        0 -> DayState.PHASE_ONE
                        1 -> DayState.PHASE_TWO
                        2 -> DayState.PHASE_THREE
                        3 -> DayState.PHASE_FOUR
                        4 -> DayState.PHASE_FIVE
                        else -> DayState.PHASE_ONE
                    }
                } ?: DayState.PHASE_FIVE
            } ?: -1
    }.asLiveData()
    val journeyMapItems: LiveData<StateModel<List<PhaseInfoModel>>> =
        journeyMapInfo.map { result ->
            (result as? StateModel.Loaded)?.data?.let { currentDayIndex ->
                StateModel.Loaded(
                    currentDayIndex.phaseList
                )
            } ?: StateModel.Failure(
                listOf("successful journey map from repo is not available.")
            )
        }.asLiveData()
    /**
     * `LiveData` stream of `NodeItem` values, bounded by the number of nodes the layout engine provides.
     */
    val nodeItems: LiveData<StateModel<List<NodeItem>>> = journeyMapInfo.map { result ->
        (result as? StateModel.Loaded)?.data?.let { day ->
            val nodes = layoutEngine.layoutNodes(1f, 1f)
            val lastIndex = nodes.lastIndex
            val currentIndex = day.currentDayIndex ?: -1
            val nodeData = day.phaseList.flatMap { phase -> phase.dayList }
            val data = nodeData
                .mapIndexedNotNull { index, dayItem ->
                    if (index !in 0..lastIndex) return@mapIndexedNotNull null
                    // With one day, lastIndex is 0 and 0/0f is NaN, which toInt() turns into 0.
                    // With ten days, index 3 gives t = 3/9 ≈ 0.333.
                    val t = index / ((nodeData.lastIndex).toFloat())
                    val status = when {
                        // A currentDayIndex of -1 locks every day, while a null one (mapped to -1
                        // above) makes every day Upcoming.
                        day.currentDayIndex == -1 || index < currentIndex -> NodeStatus.Locked
                        index > currentIndex -> NodeStatus.Upcoming
                        else -> NodeStatus.InProgress(progress = day.currentDayProgress?.toFloat() ?: 0f)
                    }
                    
                    val data = NodeData(
                        dayItem.name,
                        dayItem.description,
                        index,
                        status
                    )
                    // ceil scales t onto 0..5000. For t ≈ 0.333 this gives ceil(1666.67) = 1667,
                    // and the last day always maps to 5000.
                    NodeItem(data, nodes[index],ceil(t * 5000L).toInt())
                }
            StateModel.Loaded(data)
        } ?: StateModel.Failure(
            listOf("successful journey map from repo is not available.")
        )
    }.asLiveData()
    /**
     * Holds the most recent node selection.
     */
    private val selectedNodeState = MutableStateFlow(NodeSelection(
                                                                    id = UUID.randomUUID(),
                                                                    index = -1,
                                                                    description = ""))// No selection
    /**
     * This drops the initial -1 placeholder so observers only see real selections.
     */
    val selectedNode: LiveData<NodeSelection> = selectedNodeState.filter { it.index >= 0 }.asLiveData()
    val selectedNodeIndex: LiveData<Int> = selectedNodeState.filter { it.index >= 0 }.map { it.index }.asLiveData()
    private val transitionTrigger = MutableLiveData<Boolean>()
    /**
     * `LiveData` pairing the transition card's day marker with whether the card should be visible.
     */
    val showDayTransitionCard: LiveData<Pair<Int, Boolean>> = combine(journeyMapInfo, transitionTrigger.asFlow()) { data, trigger->
        var index = (data as? StateModel.Loaded)?.data?.currentDayIndex ?: -1
        var day = (data as? StateModel.Loaded)?.data?.phaseList?.find { index in it.startDayIndex..it.endDayIndex }
        // This is only true when the current day is its phase's startDayIndex. A -1 or uncontained
        // index gives REGULAR_DAY.
        var isAPhaseStart = day != null && day.startDayIndex == index
        Pair(
            when (index) {
                0 -> DayMarker.FIRST_DAY
                else -> {
                    if (isAPhaseStart)
                        DayMarker.PHASE_START
                    else
                        DayMarker.REGULAR_DAY
                }
            },
            trigger
        )
    }.asLiveData()
    /**
     * Handles a reset request by switching the state to loading.
     */
    fun reset() {
        // Loading lasts until the repository's next emission.
        state.value = LoadingState.Loading
    }
    // ─────────────────────────────── Layout hooks ───────────────────────────────────
    /**
     * Delegates layout computation to the layout engine, using the currently loaded node items.
     *
     * Params:
     * - mapWidth: map width.
     * - mapHeight: map height.
     *
     * Returns:
     * - The JourneyMapLayout computed by the layout engine.
     */
    fun buildJourneyMap(
        mapWidth: Float,
        mapHeight: Float
    ): JourneyMapLayout {
        // The value is only filled while nodeItems has an active observer; otherwise layout runs
        // on an empty list.
        val list = nodeItems.value as? StateModel.Loaded<List<NodeItem>>
        return layoutEngine.layoutFunction().invoke(mapWidth, mapHeight, list?.data ?: emptyList())
    }
    /**
     * Returns the map node for a node at a given position.
     *
     * Params:
     * - index: zero-based node index in the sequence.
     *
     * Returns:
     * - The map node the layout engine provides for that position.
     */
    fun getNodeAt(index: Int): MapNode {
        // The engine numbers nodes from 1, so the zero-based index is shifted.
        return layoutEngine.nodeFor(index + 1)
    }
    /**
     * Publishes a node selection event so the UI can react.
     *
     * Params:
     * - nodeIndex: zero-based index of the node that was tapped.
     */
    fun selectNode(nodeIndex: Int, nodeDescription: String) {
        // A fresh id each time means reselecting the same node still produces a distinct value.
        selectedNodeState.value = NodeSelection(id = UUID.randomUUID(), index = nodeIndex, description = nodeDescription)
    }
    // ─────────────────────────────────── UI events ───────────────────────────────────
    /**
     * Marks the day-start sequence for a day index as read and logs each result.
     *
     * Params:
     * - dayIndex: the current day index shown in the journey map.
     */
    fun markDayStartSequenceRead(dayIndex: Int) {
        viewModelScope.launch {
            // The key looks like "day-start-3". Collection runs until the flow completes or
            // viewModelScope is cancelled.
            calveLinSource.observeBanner(DAY_START_PREFIX + dayIndex).collect {
                Log.d(TAG, "saved day-start for $dayIndex; $it")
            }
        }
    }
    fun setTransitionVisible(visible: Boolean) {
        transitionTrigger.value = visible
    }
}
