/*
 * Backs a category-picking screen: the repository summary stream is shared and mapped to the
 * category list the screen shows, while the chosen option sits in LiveData that decides whether
 * continuing is allowed. selectOption has to run before onContinue can act; onContinue then
 * records an analytics event and navigates, passing the option's name as the route argument.
 */
package app.beldebex.flow

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.checklist.model.BeldeBexModel
import app.core.result.StateModel
import app.belvotia.BelvotiaRepository
import app.goals.navigation.GoalRoute
import app.goals.navigation.NavigationEvents
import com.evratia.android.beldebex.model.layoutcontext.CombinedGoalCategory
import com.evratia.android.core.model.FormFieldOption
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

public class GoalCategorySelectViewModel @javax.inject.Inject constructor(
    private val navigator: NavigationEvents,
    private val eventRouter: AnalyticsTracker,
    beldeBexRepository: BelvotiaRepository,
) : ViewModel() {
    private val replayCount = 2
    /**
     * WhileSubscribed collects the repository only while something observes categories, and new
     * collectors get the last two emissions replayed.
     */
    private val categoriesFlow: SharedFlow<StateModel<BeldeBexModel>> =
        beldeBexRepository
            .getBelvotiaSummary()
            .shareIn(viewModelScope, SharingStarted.WhileSubscribed(), replayCount)

    /**
     * Any state other than Loaded, or missing content, maps to an empty list, so loading and
     * failure both show no categories.
     */
    val categories: LiveData<List<CombinedGoalCategory>> =
        categoriesFlow
            .map { summary ->
                (summary as? StateModel.Loaded<BeldeBexModel>)?.data?.content?.categories ?: emptyList()
            }.asLiveData()

    private val selectedOption = MutableLiveData<FormFieldOption>()

    /**
     * Has no value until the first selectOption call; a pick with an empty label yields false.
     */
    val canContinue =
        selectedOption
            .asFlow()
            .map { option ->
                option.label.isNotEmpty()
            }.asLiveData()

    public fun onBack() {
        navigator.navigateToPrevious()
    }

    public fun onContinue() {
        // With nothing selected, no event is tracked and no navigation happens.
        selectedOption.value?.let {
            eventRouter.trackEvent(ChecklistEvent.CategorySelected(it.name))
            navigator.navigate(
                GoalRoute.SelectCategoryGoals,
                GoalRoute.RouteArgKey.createArgs(it.name),
            )
        }
    }

    public fun selectOption(
        key: String,
        label: String,
    ) {
        selectedOption.value = FormFieldOption(key, label)
    }
}
