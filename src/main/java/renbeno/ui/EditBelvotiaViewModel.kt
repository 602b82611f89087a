/*
 * Backs a goal-editing screen by exposing a title, categories and widgets as LiveData, filtering
 * the widgets by category, and turning the checked goals of selection widgets into form options.
 * It fetches and updates the activity through ActivityRepository. Each result is unwrapped from
 * StateModel.Loaded inside a Maybe, or fails with ApiFailureException. Loading progress goes both
 * to the injected LoadingViewManager and to a LoadingState LiveData fed by setLoadingState.
 * loadWidgets must run before filtering or goal resolution have widgets to read, and belvotiaInput
 * must be assigned before refresh, updater or activityTypeProvider are used.
 */
package renbeno.ui

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsEvent2
import app.activity.ActivityModel
import app.activity.repository.ActivityRepository
import app.activity2.ActivityInfoModel
import app.analytics.AnalyticsTracker
import app.analytics3.EventProperty
import app.analytics3.GoalCategory
import app.analytics3.TrackedEvent
import app.callback.ToggleCallback
import app.collect.ItemCollector
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.core.livedata.asLiveData
import app.core.livedata.toObservable
import app.core.result.StateModel
import app.renbeno.RenbeNoCategory
import app.renbeno.BelvotiaEditViewModel
import app.errors.ApiFailureException
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.alnoro.listener.ClickListener
import app.alnoro.state.UiText
import app.alnoro.state.stringResource
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityInfoModel
import com.evratia.android.app.R
import com.evratia.android.core.activities.model.UpdateBelvotiaModel
import com.evratia.android.core.model.FormFieldOption
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.CoroutineScope
import belvotia.BelvotiaType
import daltatia.BelvotiaPresenter
import widget.Action
import widget.ItemFlowSource
import widget.Widget
import input.BelvotiaInput
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import ui.events.CheckEvent
import viewmodel.LoadingViewUpdater
import widget.BelvoTiaSelectionWidget

class EditBelvotiaViewModel @javax.inject.Inject constructor(
    private val contentProvider: BelvotiaEditViewModel,
    private val loadingViewManager: LoadingViewManager,
    private val eventRouter: AnalyticsTracker,
    private val activityRepository: ActivityRepository,
    private val widgetLifecycleBinder: ItemCollector,
    private val application: Application,
) : BaseAppViewModel(),
    LoadingViewUpdater,
    BelvotiaPresenter {
    private val loadStateMutable = MutableLiveData<UiText>()
    /**
     * Java callers see this as getHeaderTitle; it holds the screen title text set in init and is
     * never changed afterwards by this class.
     */
    @get:JvmName("getHeaderTitle")
    val loadState: LiveData<UiText> = loadStateMutable.asLiveData()

    init {
        loadStateMutable.setValue(UiText.StringResource(R.string.screen_edit_goals_display))
    }

    private val widgetsMutable = MutableLiveData<List<Widget>>()
    val widgets: LiveData<List<Widget>> = widgetsMutable.asLiveData()

    private val categoriesMutable = MutableLiveData<List<RenbeNoCategory>>()
    val categories: LiveData<List<RenbeNoCategory>> = categoriesMutable.asLiveData()

    /**
     * Written only by setLoadingState and read through getLoadingState.
     */
    private val loadStateMutableBox = MutableLiveData<LoadingState>()
    private val loadStateBox: LiveData<LoadingState> =
        loadStateMutableBox.asLiveData()

    /**
     * Holds the full bound list from the last publishWidgets, so a category filter can always be
     * undone and goal resolution still sees widgets that are hidden.
     */
    private var currentWidgets: List<Widget> = emptyList()
    /**
     * Taken once at construction and re-exposed as stepCountStream, which
     * UnsavedChangesDialogHelper reads as the number of goals selected at the start.
     */
    private val scrollChanges: Observable<Int> = contentProvider.selectedCount

    /**
     * Reused on every resolveActivityGoals call, which clears and refills this same instance, so a
     * list returned earlier changes on the next call.
     */
    private val formOptions = mutableListOf<FormFieldOption>()

    init {
        setViewModelScope(viewModelScope)
    }

    /**
     * Each access builds a new lambda. Every call clears the edited model on belvotiaInput, but
     * dialogHandler is toggled only when goals changed.
     */
    override val updater: (goalMapperModel: BelvotiaActivityInfoModel, isGoalsChanged: Boolean) -> Unit
        get() = { _, isGoalsChanged ->
            belvotiaInput.setValue(null)
            if (isGoalsChanged) {
                // When dialogHandler is null, a goals change has no visible effect beyond clearing
                // the input.
                dialogHandler?.onToggle(true)
            }

        }

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager // Return the injected instance


    override fun clearState() {
       loadingHolder.show() // Call show() on the underlying object
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var belvotiaInput: BelvotiaInput

    override val activityTypeProvider: BelvotiaInput get() {
        return belvotiaInput
    }

    override fun updateActivity(belvotiaActivityInfoModel: BelvotiaActivityInfoModel): Maybe<BelvotiaActivityInfoModel> {
        // The pending analytics event is tracked before the request is even built, so it is sent
        // whether or not the update later succeeds.
        sendPendingUpdate()
        // Each emitted state must be StateModel.Loaded holding an ActivityInfoModel, otherwise the
        // mapping throws and the Maybe errors with ApiFailureException.
        return Maybe.fromObservable(
            activityRepository.updateActivity(
                UpdateBelvotiaModel(
                    type = belvotiaActivityInfoModel.type.toActivityType(),
                    numberOfEntriesAssigned = belvotiaActivityInfoModel.numberOfEntriesAssigned,
                    updatePayload = UpdateBelvotiaModel.UpdateGoalsPayload(
                      belvotiaActivityInfoModel.allCustomGoals,
                        belvotiaActivityInfoModel.goalsToTrack
                    ))
            ).toObservable()
                .map { state ->
                    val success = state as? StateModel.Loaded
                    success?.data as? ActivityInfoModel ?: throw ApiFailureException("cannot cast to success")
                }
                .map {
                    // This cast throws ClassCastException if the payload is an ActivityInfoModel
                    // of another kind.
                    val mappedModel = it as BelvotiaActivityInfoModel
                    mappedModel
                }
        )
    }
    /**
     * Also serves as the retry action for the error that loadWidgets shows.
     */
    fun refresh() {
        initUpdates(viewModelScope)
        loadingHolder.show()
        contentProvider.triggerFetch(belvotiaInput)
    }

    fun handleFragmentDestroy() {
        contentProvider.dispose()

    }

    fun getLoadingState(): LiveData<LoadingState> = loadStateBox

    /**
     * Returns the given list unchanged and ignores context.
     */
    override fun resolveCustomGoals(
        activityCustomGoals: List<FormFieldOption>,
        context: Context,
    ): List<FormFieldOption> {
        return activityCustomGoals

    }

    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    override fun setLoadingState(loadState: LoadingState) {
        loadStateMutableBox.setValue(loadState)
    }

    /**
     * forceNetwork is set to true on every fetch. The same Loaded check as in updateActivity
     * applies, and a null result from fromActivityInfo also fails with ApiFailureException.
     */
    override fun fetchActivity(belvotiaActivityType: BelvotiaType): Maybe<BelvotiaActivityInfoModel> {
        return Maybe.fromObservable(
            activityRepository.fetchActivity(
                type = belvotiaActivityType.toActivityType(),
                forceNetwork = true,
            ).toObservable()
                .map { state ->
                    // Logic to extract the ActivityModel from the state
                    val success = state as? StateModel.Loaded
                        success?.data as? ActivityModel ?: throw ApiFailureException("cannot cast to success")
                }
                .map { activityModel ->
                    // Logic to wrap the ActivityModel into the info model
                    val belvotiaModel = BelvotiaActivityInfoModel.fromActivityInfo(activityModel)
                    belvotiaModel ?: throw ApiFailureException("cannot create BelvotiaActivityModel")
                }
        )
    }

    override val stepCountStream: Observable<Int>
        get() = scrollChanges

    /**
     * Assigned from outside. pendingUpdate left null means sendPendingUpdate tracks nothing.
     */
    var dialogHandler: ToggleCallback? = null
    var activeDialog: ClickListener? = null
    var pendingUpdate: GoalCategory? = null

    private fun handleEvent(action: Action, host: ViewModelHost) {
        // Actions that are not CheckEvent become null and are logged at verbose level, and
        // CheckChanged is deliberately ignored. Reset reloads through loadBelvotia with false and
        // a post action that clicks activeDialog if one is set.
        when (val event = action as? CheckEvent) {
            is CheckEvent.CheckChanged -> {}
            CheckEvent.Reset -> loadBelvotia(host.context, false, {
                activeDialog?.onClick()
            }, selection)
            else -> Log.v("EditBelvotiaViewModel", "ignoring $event")
        }
    }

    private fun publishWidgets(widgetList: List<Widget>, host: ViewModelHost) {
        // Each ItemFlowSource widget gets one subscription that routes its actions to handleEvent
        // with this host, and other widgets get none. Storing the bound list in both places drops
        // any active category filter.
        val bound = widgetLifecycleBinder.collectItems(widgetList) { widget ->
            val onError: (Throwable) -> Unit = { Log.e(tag, "updateWidgetsOnDayChange: ${it.message}") }
            (widget as? ItemFlowSource)?.let { source ->
                listOf(source.actions().subscribe { handleEvent(it, host) })
            }
        }
        currentWidgets = bound
        widgetsMutable.setValue(bound)
    }

    /**
     * For example, a category whose identifiers are [a, b] keeps a selection widget with
     * identifier b and drops one with c.
     */
    private fun matchesCategory(widget: Widget, selectedCategory: RenbeNoCategory): Boolean {
        return if (widget is BelvoTiaSelectionWidget) {
            // Widgets other than BelvoTiaSelectionWidget stay visible in every category.
            selectedCategory.associatedIdentifiers.contains(widget.viewModel.identifier)
        } else {
            true
        }
    }

    fun filterByCategory(renbeNoCategory: RenbeNoCategory) {
        // This runs before widgets changes, and formOptions captures the checked goals of all
        // bound widgets. The returned list is not used here.
        resolveActivityGoals(emptyList(), application)
        // The identifier "all" shows every bound widget without filtering.
        if (renbeNoCategory.identifier == "all") {
            widgetsMutable.setValue(currentWidgets)
            return
        }

        val filtered = currentWidgets.filter { matchesCategory(it, renbeNoCategory) }
        widgetsMutable.setValue(filtered)
    }

    fun loadWidgets(lifecycleViewModelProvider: ViewModelHost) {
        // Every emitted page dismisses loading and replaces both categories and widgets. An error
        // shows a retry that calls refresh. The subscription is tied to selection.
        contentProvider.observeEditPage(lifecycleViewModelProvider).subscribeObservable(
            onNext = {
                loadingHolder.dismiss()
                categoriesMutable.setValue(it.categories)
                publishWidgets(it.widgets, lifecycleViewModelProvider)
            },
            onError = {
                loadingHolder.showError { refresh() }
                loadingHolder.dismiss()
                Log.e(tag, "getWidgets: ${it.message}")
            }

        ).addToLifecycle(selection)
    }

    override fun setErrorState(isError: Boolean) {
        if (isError) {
            // The error is shown before dismiss, and dismiss runs in both cases.
            loadingHolder.showError (stringResource(R.string.generic_error_update_desc))
        }
        loadingHolder.dismiss()

    }

    fun sendPendingUpdate() {
        // pendingUpdate is not cleared after sending, so each call tracks the same category again.
        val target = pendingUpdate ?: return
        val payload = TrackedEvent(
            AnalyticsEvent2.GoalEditSavedEvent,
            listOf(EventProperty.CategoryProperty(target))
        )
        eventRouter.trackEvent(payload)
    }

    override fun resolveActivityGoals(
        activityCustomGoals: List<FormFieldOption>,
        context: Context,
    ): List<FormFieldOption> {
        formOptions.clear()
        // All bound widgets are read, including those hidden by a category filter.
        val rawWidgets = currentWidgets.filterIsInstance<BelvoTiaSelectionWidget>()
        // Widgets whose goalItems hold no value yet are skipped.
        val goalLists = rawWidgets.mapNotNull { widget ->
            widget.viewModel.goalItems.value
        }
        // For example, widgets with goals [A checked, B] and [C checked] yield options A then C,
        // in widget order.
        val activeGoals = goalLists.flatten().filter { it.isChecked }
        val mappedOptions = activeGoals.map {
            FormFieldOption(
                name = it.name,
                label = it.label.resolve(context)
            )
        }
        formOptions.addAll(mappedOptions)

        return formOptions

    }

    companion object {
        private val TAG = EditBelvotiaViewModel::class.java.simpleName
        val tag get() = TAG
    }
}
