/*
 * Drives a goal-selection screen for one category by combining the repository's summary and saved
 * goal sheets with the user's in-memory selection and custom goals, and exposing the results as
 * LiveData. The caller sets the category with setCategory, edits the selection with selectGoal,
 * removeSelectedGoal and addCustomGoal, and then calls requestRefresh to save. A save request goes
 * through refreshTrigger into _saveFlow, which the init block collects with SaveResultCollector.
 * That collector updates uiState, goalsSaved and refreshTrigger and then navigates, so uiState and
 * refreshTrigger are shared between requestRefresh and the collector.
 */
package app.beldebex.flow

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.core.livedata.asLiveData
import app.core.result.StateModel
import app.goals.navigation.GoalRoute
import app.goals.navigation.NavigationEvents
import app.belvotia.BelvotiaRepository
import app.loading.LoadingState
import app.therapy5.SelectionAction
import com.evratia.android.core.model.FormFieldOption
import goals.CategorizedGoals
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

private const val TAG = "GoalSelectViewModel"

class GoalSelectViewModel @javax.inject.Inject constructor(
    private val navigator: NavigationEvents,
    internal val repository: BelvotiaRepository,
    private val eventRouter: AnalyticsTracker,
) : ViewModel() {

    private val uiState = MutableStateFlow<LoadingState>(LoadingState.Hidden)
    /**
     * Becomes true when requestRefresh sets Loading, and false once the collector sets Hidden on
     * failure or Idle on success.
     */
    val loading: LiveData<Boolean> = uiState.map { state -> state is LoadingState.Loading }.asLiveData()

    /**
     * Shared so that every derived LiveData reads one upstream repository flow, with up to
     * BATCH_SIZE past values replayed to late subscribers.
     */
    internal val goalsFlow = repository.getBelvotiaSummary()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replay = BATCH_SIZE)

    private val savedCustomGoals = repository.observeGoalsheets()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), RETRY_LIMIT)

    internal val selectedGoals = MutableLiveData<List<FormFieldOption>>(emptyList())

    internal val customGoals = MutableLiveData<List<FormFieldOption>>(emptyList())
    val categoryGoals: LiveData<List<FormFieldOption>> = customGoals.asLiveData()

    internal val categoryKey = MutableLiveData<String>()
    /**
     * Emits nothing until categoryKey has a value. With the summary loaded, key "x" maps to the
     * title of the category named "x", or to an empty string if no category matches. Before that,
     * the raw key is shown.
     */
    private val _displayCategoryFlow: Flow<String> = combine(categoryKey.asFlow(), goalsFlow) { key, goals ->
        key to goals
    }.map { (key, goals) ->
        when (goals) {
            is StateModel.Loaded -> goals.data.content.categories.find { it.name == key }?.title ?: ""
            else -> key
        }
    }

    val displayCategory: LiveData<String> = _displayCategoryFlow.asLiveData()

    /** True once a save has succeeded; the screen's button then moves on instead of saving again. */
    private val goalsSaved = MutableLiveData(false)
    val isGoalsSaved: LiveData<Boolean> = goalsSaved.asLiveData()

    internal val fromContentAction = MutableLiveData(false)
    val fromContentActionLive: LiveData<Boolean> = fromContentAction.asLiveData()

    /**
     * Each new key or selection pair cancels the previous CanSelectMoreFlow and starts a fresh
     * one.
     */
    val canTrackGoal: LiveData<Boolean> = combine(categoryKey.asFlow(), selectedGoals.asFlow()) { key, goals ->
        key to goals
    }.flatMapLatest { (key, goals) ->
        CanSelectMoreFlow(goalsFlow, goals, key)
    }.asLiveData()

    /** True while the checkboxes are to be cleared; nothing in the screen sets it yet. */
    val isMoreGoalsVisible: LiveData<Boolean> = MutableLiveData(false)

    val hasSelectedGoals: LiveData<Boolean> = selectedGoals.asFlow().map { goals -> goals.isNotEmpty() }.asLiveData()

    /**
     * Null until the saved sheets are loaded. The per-category lists below turn a null into an
     * empty list.
     */
    private val savedCustomGoalsLive: LiveData<CategorizedGoals?> = savedCustomGoals.map { state ->
        when (state) {
            is StateModel.Loaded -> state.data.customGoals
            else -> null
        }
    }.asLiveData()

    /**
     * A new saved value or a category change re-reads the custom goals for the current key.
     */
    val savedCustomGoalsForCategory: LiveData<List<FormFieldOption>> = savedCustomGoalsLive.asFlow().flatMapLatest { categorized ->
        categoryKey.asFlow().map { key -> categorized?.getGoalsForCategory(key).orEmpty() }
    }.asLiveData()

    private val existingGoals: LiveData<CategorizedGoals?> = savedCustomGoals.map { state ->
        when (state) {
            is StateModel.Loaded -> state.data.goalsToTrack
            else -> null
        }
    }.asLiveData()

    /**
     * categoryKey is read once, when goalsFlow emits. A later category change does not recompute
     * this list until the summary emits again.
     */
    val goalsToTrackForCategory: LiveData<List<FormFieldOption>> = goalsFlow.mapLatest { belvotia ->
        when (belvotia) {
            is StateModel.Loaded -> belvotia.data.content.categories.find { it.name == categoryKey.value }?.goalOptionList.orEmpty()
            else -> emptyList()
        }
    }.asLiveData()

    val existingGoalsToTrackForCategory: LiveData<List<FormFieldOption>> = existingGoals.asFlow().flatMapLatest { categorized ->
        categoryKey.asFlow().map { key -> categorized?.getGoalsForCategory(key).orEmpty() }
    }.asLiveData()

    val selectedGoalsFlow: Flow<List<FormFieldOption>> = selectedGoals.asFlow()

    /**
     * Uses the same lookup as goalsToTrackForCategory, but reads the category's sample goal keys.
     */
    val goalKeys: LiveData<List<String>> = goalsFlow.mapLatest { belvotia ->
        when (belvotia) {
            is StateModel.Loaded -> belvotia.data.content.categories.find { it.name == categoryKey.value }?.sampleGoalList.orEmpty()
            else -> emptyList()
        }
    }.asLiveData()

    /**
     * Starts at -1, which the filter blocks, so nothing is saved at start-up. A non-negative value
     * starts a save, and null stops the active one.
     */
    private val refreshTrigger = MutableStateFlow<Int?>(-1)

    /*
        Each refresh request saves the current selection together with the
        latest category, tracked goals and custom goals
    */
    private val _saveFlow: Flow<StateModel<Pair<Boolean, String>>> = refreshTrigger
        .filter { trigger -> trigger == null || trigger >= 0 }
        .flatMapLatest { trigger ->
            if (trigger == null) return@flatMapLatest emptyFlow<StateModel<Pair<Boolean, String>>>()
            // combine emits only after all five sources have a value, so no save starts before
            // setCategory. While the trigger is active, any later change to a source emits again.
            combine(
                categoryKey.asFlow(),
                selectedGoals.asFlow(),
                existingGoals.asFlow(),
                savedCustomGoalsLive.asFlow(),
                customGoals.asFlow().flatMapLatest { newGoals ->
                    savedCustomGoalsForCategory.asFlow().map { goals ->
                        // Append the new custom goals that are not in the list yet
                        val merged = ArrayList<FormFieldOption>()
                        // Example: saved goals [A, B] and new goals [B, C] give [A, B, C], matched
                        // by name.
                        merged.addAll(goals)
                        for (goal in newGoals) {
                            if (merged.find { it.name == goal.name } == null) {
                                merged.add(goal)
                            }
                        }
                        merged.toList()
                    }
                }
            ) { key, selected, existing, savedCustom, custom ->
                SaveResultBuilder()(key, selected, existing ?: CategorizedGoals(emptyMap(), null),
                    savedCustom ?: CategorizedGoals(emptyMap(), null), custom)
            }.flatMapLatest { SaveFlowPair(this@GoalSelectViewModel)(it) }
        }

    /**
     * Collects for the life of viewModelScope, so each refresh handled by _saveFlow reaches the
     * collector.
     */
    init {
        viewModelScope.launch {
            _saveFlow.collect(SaveResultCollector(this@GoalSelectViewModel))
        }
    }

    private class SaveResultCollector(private val viewModel: GoalSelectViewModel) : FlowCollector<StateModel<Pair<Boolean, String>>> {
        override suspend fun emit(value: StateModel<Pair<Boolean, String>>) {
            when(value) {
                is StateModel.Loading -> {
                    // uiState is not changed on Empty, so loading stays true until a
                    // Loaded or Failure result arrives.
                    Log.d(TAG, "received empty save")
                }
                is StateModel.Failure, is StateModel.InvalidState -> {
                    Log.d(TAG, "received failure save")
                    // Hides the loading indicator so the user can retry.
                    viewModel.uiState.value = LoadingState.Hidden
                }
                is StateModel.Loaded -> {
                    Log.d(TAG, "received successful save")
                    // The pair holds whether the screen was opened from content, and the category
                    // key that was saved.
                    val (isFromContentAction, categoryKey) = value.data
                    viewModel.eventRouter.trackEvent(
                        ChecklistEvent.CategoryUpdated(categoryKey)
                    )
    
                    viewModel.uiState.value = LoadingState.Idle
    
                    // Null makes flatMapLatest switch to an empty flow, which cancels the combine
                    // so that later edits do not save until the next requestRefresh.
                    viewModel.refreshTrigger.value = null
                    viewModel.goalsSaved.value = true
    
                    // Content entry goes to the summary for this category, and other entry goes to
                    // the checklist.
                    if (isFromContentAction) {
                        viewModel.navigator.navigate(
                            GoalRoute.SelectGoalSummary,
                            GoalRoute.RouteArgKey.createArgs(
                                    categoryKey
                                ))
                    } else {
                        viewModel.navigator.navigate(GoalRoute.GoalChecklist)
                    }
                }
            }
        }
    }

    fun refresh() {
        requestRefresh()
    }

    fun onBackPressed() {
        navigator.navigateToPrevious()
    }

    /**
     * A null value counts as false, so the checklist route is used. Unlike the post-save path,
     * content entry goes to ViewerContent here.
     */
    fun navigateNext() {
        if (fromContentAction.value == true) {
            navigator.navigate(GoalRoute.ViewerContent)
        } else {
            navigator.navigate(GoalRoute.GoalChecklist)
        }
    }

    /**
     * Removes a goal from the selected goals list
     */
    fun removeSelectedGoal(formFieldOption: FormFieldOption) {
        // Nothing happens when no selected goal has the same name.
        selectedGoals.value?.find { it.name == formFieldOption.name }?.let {
            updateSelection(it, SelectionAction.Remove)
        }
    }

    /**
     * Shows loading and triggers a new save
     */
    fun requestRefresh() {
        uiState.value = LoadingState.Loading
        
        // From -1 this gives 0, which passes the filter. From null it restarts at 1. Each call
        // otherwise gives a new value, so the StateFlow never drops it as a duplicate.
        refreshTrigger.value = (refreshTrigger.value ?: 0) + 1
    }

    /**
     * Adds a new custom goal to the custom goals list and also selects it
     * when more goals can be tracked
     * @param customGoal The goal to add
     */
    fun addCustomGoal(customGoal: FormFieldOption) {
        val currentList = customGoals.value?.toMutableList() ?: mutableListOf()
        
        // Add the new goal to the list only if it doesn't already exist
        if (currentList.find { it.name == customGoal.name } == null) {
            // Goals are deduplicated by name, so a second goal with an existing name is not added.
            currentList.add(customGoal)
            customGoals.value = currentList
        }
        
        // canTrackGoal holds a value only after it has had an active observer. Until then the goal
        // is added to the list but not selected.
        canTrackGoal.value?.let { canTrack -> 
            if (canTrack) {
                updateSelection(customGoal, SelectionAction.Add)
            }
        }
    }

    /**
     * Updates the selected goals livedata with user action
     */
    fun selectGoal(formFieldOption: FormFieldOption) {
        updateSelection(formFieldOption, SelectionAction.Add)
    }

    private fun updateSelection(
        formFieldOption: FormFieldOption,
        action: SelectionAction
    ) {
        // The current list is copied, and the copy is written back, so observers receive a new
        // list instead of a changed one.
        val current = selectedGoals.value?.toMutableList() ?: mutableListOf()

        when (action) {
            SelectionAction.Add -> {
                // The elvis adds the goal only when find returns null, which keeps names unique in
                // the selection.
                current.find { it.name == formFieldOption.name }
                    ?: current.add(formFieldOption)
            }
            SelectionAction.Remove -> {
                current.removeIf { it.name == formFieldOption.name }
            }
        }

        // The list is set even when nothing changed, which re-emits to every observer, including
        // an active save combine.
        selectedGoals.value = current
    }

    fun setCategory(key: String, isFromContent: Boolean) {
        // The key is set first, so observers of the category flows see the new key alongside the
        // flag written next.
        categoryKey.value = key
        fromContentAction.value = isFromContent
    }

    companion object {
        private const val BATCH_SIZE = 4
        private const val RETRY_LIMIT = 2
    }
}
