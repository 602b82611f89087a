/*
 * Turns the latest goal sheet from the repository and a chosen category key into a list of
 * selectable options, and saves that sheet before moving to the viewer content route. The options
 * stream and the save path both read the one shared, replaying goalsState. Until setCategoryKey is
 * called, options emits nothing and no category event is sent.
 */
package app.beldebex.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.activity2.BeldeBexPayload
import app.analytics.AnalyticsTracker
import app.core.result.StateModel
import app.goals.navigation.GoalRoute
import app.goals.navigation.NavigationEvents
import app.belvotia.BelvotiaRepository
import com.evratia.android.core.model.FormFieldOption
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class GoalSelectSummaryViewModel @javax.inject.Inject constructor(
    private val navigator: NavigationEvents,
    private val repository: BelvotiaRepository,
    private val eventRouter: AnalyticsTracker
) : ViewModel() {
    private val stepCount = 2

    /**
     * Replays the last stepCount (two) belvotia states, so a collector that joins later, such as
     * saveGoals, still receives them. The upstream runs only while something collects.
     */
    private val goalsState = repository.observeLatestGoalsheets()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), stepCount)

    private val categoryKey = MutableLiveData<String>()

    /**
     * Emits nothing until a category key has been set and the repository has produced a belvotia.
     */
    val options: LiveData<List<FormFieldOption>> =
        combine(
            goalsState,
            categoryKey.asFlow()
        ) { goals, key -> goals to key }
            .map {
                val goalModel = it.first.getModel();
                // A null model or a missing goals list gives an empty list instead of no emission.
                val goals = goalModel?.goalsToTrack?.getGoalsForCategory(it.second) ?: listOf();
                goals
            }
            .asLiveData()

    /**
     * Sends nothing while no key has been set.
     */
    private fun sendCategorySelected() {
        categoryKey.value?.let {
            eventRouter.trackEvent(ChecklistEvent.CategorySelected(it))
        }
    }

    /**
     * The cache is cleared before navigating here, while the save path navigates without clearing
     * it.
     */
    fun openViewerContent() {
        repository.clearCache()
        navigator.navigate(GoalRoute.ViewerContent)
    }

    private var saveJob: Job? = null

    fun saveGoals() {
        // Cancelling the earlier job leaves only the latest save running, so only it can navigate.
        saveJob?.cancel()
        saveJob = viewModelScope.launch {
            sendCategorySelected()
            // Each new goal sheet state restarts the update with that state's model, and a missing
            // model becomes a single Failure instead.
            goalsState
                .flatMapLatest { state ->
                    val goalModel = state.getModel()
                    return@flatMapLatest if (goalModel != null) {
                        repository.updateBeldeBex(BeldeBexPayload(goalModel.toJson()))
                    } else {
                        flowOf(StateModel.Failure(listOf("Unable to retrieve pending goals")))
                    }
                }
                .first { state -> state.isLoaded() }
            // Runs only after some emitted state reports isLoaded, so if none does, the screen
            // stays put.
            navigator.navigate(GoalRoute.ViewerContent)
        }
    }

    /**
     * LiveData.setValue must run on the main thread, and each new key makes options recompute from
     * the replayed goal states.
     */
    fun setCategoryKey(key: String) {
        categoryKey.value = key
    }
}
