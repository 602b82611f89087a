/*
 * Backs the edit-goals screen. It builds a reminder widget and a text input widget, copies typed
 * text into belvotiaInput, and reads or updates the belvotia activity through the repository as
 * Maybe streams. Fetching passes repository states through two flatMap stages that drop items they
 * cannot use. Updating maps the first state straight to a model and fails on anything else.
 * resolveCustomGoals later turns the typed text into a new custom goal. belvotiaInput is lateinit,
 * so the host must assign it before buildItems emits text and before updater, activityTypeProvider
 * or resolveCustomGoals runs.
 */
package talsato

import app.activity.ActivityModel
import app.activity2.ActivityInfoModel
import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.collect.ItemCollector
import com.evratia.android.api.model.activity.belvotia.BelvotiaActivityInfoModel
import com.evratia.android.app.R
import com.evratia.android.core.activities.model.UpdateBelvotiaModel
import com.evratia.android.core.model.FormFieldOption
import app.errors.ApiFailureException
import rx.ext.addToLifecycle
import belvotia.BelvotiaType
import daltatia.BelvotiaPresenter
import input.BelvotiaInput as GoalsheetInput
import widget.Widget
import java.util.UUID
import app.core.livedata.asLiveData
import app.core.livedata.toObservable
import app.loading.LoadingState
import app.loading.LoadingViewManager
import org.json.JSONException
import app.activity.repository.ActivityRepository
import app.core.result.StateModel
import app.alnoro.state.UiText
import app.alnoro.state.stringResource
import textinput.WidgetDataText
import viewmodel.LoadingViewUpdater
import kotlinx.coroutines.CoroutineScope
import app.viewmodel3.bindSubtitle
import app.viewmodel3.provideTitledInputViewModel
import widget.BelvoTiaReminderWidget
import widget.InputFieldWidget
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Consumer

/**
 * Holds the edit-goals screen state and reads and writes the belvotia activity through
 * activityRepository.
 */
class BelvotiaViewModel2 @javax.inject.Inject constructor(
    private val loadingViewManager: LoadingViewManager,
    private val activityRepository: ActivityRepository
) : BaseAppViewModel(), BelvotiaPresenter, LoadingViewUpdater {
    lateinit var belvotiaInput: GoalsheetInput
    private val titleMutable = MutableLiveData<UiText>()
    /**
     * Observers get read-only views; only this class writes titleMutable, itemsMutable and
     * loadStateMutable, since they are private.
     */
    val title: LiveData<UiText> = titleMutable.asLiveData()
    private val itemsMutable = MutableLiveData<List<Widget>>()
    @get:JvmName("getWidgets") val items: LiveData<List<Widget>> = itemsMutable.asLiveData()
    /**
     * Receives the widgets built in buildItems, together with the subscriptions that the
     * collectItems callback returns for each one.
     */
    private val adapter = ItemCollector()
    private val loadStateMutable = MutableLiveData<LoadingState>()
    @get:JvmName("getItems") val loadState: LiveData<LoadingState> = loadStateMutable.asLiveData()
    /**
     * init seeds this with -1. A BehaviorSubject replays its latest value, so each stepCountStream
     * subscriber first gets -1 unless a later onNext has run.
     */
    private val positionSubject: BehaviorSubject<Int> = BehaviorSubject.create()
    private val position: Observable<Int> = positionSubject


    init {
        // The title is set only here and is never changed elsewhere in this class.
        this.titleMutable.setValue(UiText.StringResource(R.string.screen_edit_goals_display))
        this.attachLifecycle(viewModelScope)
        positionSubject.onNext(-1)
    }

    override val updater: (BelvotiaActivityInfoModel, Boolean) -> Unit get() {
        // Both arguments are ignored; every call only resets belvotiaInput to null.
        return { activityInfo, isLoading ->
            belvotiaInput.setValue(null)
        }
    }

    override fun clearState() {
        loadingViewManager.show()
    }

    override val activityTypeProvider: GoalsheetInput get() {
        return belvotiaInput
    }

    @Throws(JSONException::class)
    override fun updateActivity(belvotiaActivityInfoModel: BelvotiaActivityInfoModel): Maybe<BelvotiaActivityInfoModel> {
        // Builds the request from the model's type, entry count, custom goals and tracked goals.
        // The Maybe takes the first state the repository emits, so that state must be Loaded with
        // ActivityInfoModel data or the Maybe errors.
        return Maybe.fromObservable(
            activityRepository.updateActivity(
                UpdateBelvotiaModel(
                    belvotiaActivityInfoModel.type.toActivityType(),
                    belvotiaActivityInfoModel.numberOfEntriesAssigned,
                    UpdateBelvotiaModel.UpdateGoalsPayload(
                        belvotiaActivityInfoModel.allCustomGoals,
                        belvotiaActivityInfoModel.goalsToTrack
                    )
                )
            ).toObservable()
                .map(this::unwrapUpdateResult)
                .map(this::castToBelvotiaActivity)
        )
    }

    private fun unwrapUpdateResult(state: StateModel<*>): ActivityInfoModel {
        // Returns the data of a Loaded state. Any other state, or Loaded with null data, throws
        // ApiFailureException, and non-null data of another type throws ClassCastException.
        val loaded: StateModel.Loaded<*>? = state as? StateModel.Loaded<*>
        return loaded?.data as ActivityInfoModel? ?: throw ApiFailureException("Unable to update activity")
    }

    private fun castToBelvotiaActivity(activity: ActivityInfoModel): BelvotiaActivityInfoModel {
        // Throws ClassCastException when the updated activity is not a belvotia activity.
        return activity as BelvotiaActivityInfoModel
    }

    @SuppressLint("CheckResult")
    fun buildItems(lifecycleViewModelProvider: ViewModelHost){
        val reminder1 = BelvoTiaReminderWidget()
        val label1 = reminder1.bindSubtitle(
            lifecycleViewModelProvider,
            "reminder",
            stringResource(R.string.add_goals_reminder_title),
            stringResource(R.string.add_goals_reminder_message)
        )
        val textWidget = InputFieldWidget()
        val input2 = textWidget.provideTitledInputViewModel(
            lifecycleViewModelProvider,
            "input",
            titleText = stringResource(R.string.add_goals_input_title),
            hintText = stringResource(R.string.add_goals_input_hint)
        )
        // The same list goes to the collector first and is then published through items.
        val widgets = listOf(label1, input2)

        // For an input widget the callback subscribes to its text updates and returns that
        // disposable in a list; every other widget returns null.
        adapter.collectItems(widgets){
            when(it){
                is InputFieldWidget -> {
                    val dataUpdates : Observable<WidgetDataText> = it.dataUpdates
                    // Each text update overwrites belvotiaInput, so resolveCustomGoals sees only
                    // the latest text.
                    val disposable = dataUpdates.subscribe(Consumer<WidgetDataText>
                    { update ->
                        belvotiaInput.setValue(update.data)
                    })
                    return@collectItems listOf(disposable.addToLifecycle(selection))
                }
                else -> null
            }
        }
        // Published after the collector has run, so observers receive widgets whose subscriptions
        // are already set up.
        itemsMutable.setValue(widgets)
    }

    override fun setLoadingState(loadState: LoadingState) {
        loadStateMutable.setValue(loadState)
    }

    override val loadingHolder: LoadingViewManager get() = loadingViewManager

    override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    override val stepCountStream: Observable<Int> get() = position

    override fun resolveActivityGoals(
        activityCustomGoals: List<FormFieldOption>,
        context: Context
    ): List<FormFieldOption> {
        // Returns the given list unchanged; context is not used.
        return activityCustomGoals
    }

    override fun setErrorState(hasError: Boolean) {
        // showError runs only when hasError is true, while dismiss runs in both cases, right after
        // it.
        if(hasError) loadingHolder.showError(stringResource(R.string.generic_error_update_desc))
        loadingHolder.dismiss()
    }

    override fun resolveCustomGoals(
        activityCustomGoals: List<FormFieldOption>,
        context: Context
    ): List<FormFieldOption> {
        // Null or blank input returns the given list as the same instance. Otherwise the text
        // becomes an option with a random id prefixed custom-goal-. For example, input Walk daily
        // with two existing goals yields three, the last one carrying the text Walk daily.
        val newGoal = belvotiaInput.getValue()?.takeIf { it.isNotBlank() }?.let{FormFieldOption("custom-goal-${UUID.randomUUID()}", it)} ?: return activityCustomGoals
        // Copies into a new list so the caller's list is left unchanged.
        val resolvedGoals = activityCustomGoals.toMutableList()
        resolvedGoals.add(newGoal)
        return resolvedGoals
    }

    // Emits the loaded activity, or never emits when the state holds none.
    class ActivityExtractor<T : Any, R>(val source: Observable<*>) : Function<T, ObservableSource<out ActivityModel>> {
        override fun apply(value: T): ObservableSource<out ActivityModel> {
            // Casts each upstream item to StateModel; any other item throws ClassCastException and
            // errors the stream.
            val state = value as StateModel<*>
            val activity : ActivityModel? = (state as? StateModel.Loaded<*>)?.data as ActivityModel?
            return activity?.let{Observable.just(it)} ?: Observable.empty()
        }
    }

    // Emits the belvotia model built from the activity, or never emits when none can be built.
    class BelvotiaModelMapper<T : Any, R>(val source: Observable<*>) : Function<T, ObservableSource<out BelvotiaActivityInfoModel>> {

        override fun apply(value: T): ObservableSource<out BelvotiaActivityInfoModel> {
            // The item must be an ActivityModel, as ActivityExtractor emits; anything else throws
            // ClassCastException.
            val activity = value as ActivityModel
            val model = BelvotiaActivityInfoModel.fromActivityInfo(activity)
            return model?.let{Observable.just(it)} ?: Observable.empty()
        }
    }

    override fun fetchActivity(belvotiaActivityType: BelvotiaType): Maybe<BelvotiaActivityInfoModel> {
        val activityStates = activityRepository.fetchActivity(belvotiaActivityType.toActivityType(), true).toObservable()
        // Each stage drops items it cannot map, so the result emits nothing when no loaded state
        // yields a belvotia model.
        val activities = activityStates.flatMap(ActivityExtractor<Any, ActivityModel>(activityStates))
        val models = activities.flatMap(BelvotiaModelMapper<Any, BelvotiaActivityInfoModel>(activities))
        // The Maybe takes the first model that reaches this point, and it completes empty when the
        // states end without one.
        return Maybe.fromObservable(models)
    }

}
