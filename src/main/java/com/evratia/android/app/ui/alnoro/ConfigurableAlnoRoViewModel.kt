/*
 * Drives a configurable form screen. It watches the widget list from contentProvider, wires each
 * input and clickable widget's debounced events into alnoRoState, and publishes the latest widget
 * update through entryState. Saves go through updateEntry, which stamps the record and sends it to
 * activityRepository; EntryStateCollector handles the result. viewModelDelegate must be assigned
 * before subscribe, loadEntry or any modal click, because all of them read it. Loading state
 * reaches the UI as loadState through setLoadingState.
 */
package com.evratia.android.app.ui.alnoro

import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.activity.ActivityRecord
import app.activity.ActivityRecordStatus
import app.activity.repository.ActivityRepository
import app.activity.repository.ConfigurableAlnoRoEntryWrapper
import app.collect.ItemCollector
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import app.alnoro.AlnoRoStore
import app.alnoro.state.rawString
import app.alnoro.listener.ScreenContract as FormDataContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable as bind
import alnoro.ui.AlnoRoViewModel2
import viewmodel.LoadingViewUpdater
import widget.CalendarItem
import widget.InputWidget
import widget.ItemFlowSource
import app.formfield.ModalEntryClickEvent
import java.util.concurrent.TimeUnit

class ConfigurableAlnoRoViewModel @javax.inject.Inject constructor(
    private val alnoRoState: AlnoRoStore,
    val contentProvider: AlnoRoViewModel2,
    private val loadingViewManager: LoadingViewManager,
    val activityRepository: ActivityRepository,
    private val widgetLifecycleBinder: ItemCollector
) : BaseAppViewModel(), LoadingViewUpdater, LifecycleObserver {
  private val mutableCount = MutableLiveData<Int>()
  private val count: LiveData<Int> = mutableCount.asLiveData()

  private val mutableLimit = MutableLiveData<Int>()
  @Suppress("unused")
  private val limit: LiveData<Int> = mutableLimit.asLiveData()

  private val mutableLoadState = MutableLiveData<LoadingState>()
  val loadState: LiveData<LoadingState> = mutableLoadState.asLiveData()

  /**
   * Stays null until a save started by loadEntry comes back loaded with a record.
   */
  private val mutableStatus = MutableLiveData<ActivityRecordStatus?>(null)
  val status: LiveData<ActivityRecordStatus?> = mutableStatus.asLiveData()

  private val mutableEntryState = MutableLiveData<AlnoRoViewModel2.WidgetUpdate>()
  val entryState: LiveData<AlnoRoViewModel2.WidgetUpdate> =
      mutableEntryState.asLiveData()

  /**
   * Turns the provider's title flow into its raw string and exposes it as LiveData for the screen.
   */
  val content =
      contentProvider.title
          .map { it.rawString() }
          .asLiveData()

  /**
   * Reading this before it is assigned throws UninitializedPropertyAccessException.
   */
  lateinit var viewModelDelegate: FormDataContract

  override val loadingHolder: LoadingViewManager
    get() = loadingViewManager

  override fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

  /**
   * The value is written to the store only after 200 ms without new input, under the widget's key.
   * Widgets with a null key are skipped and errors are only logged. The subscription is tied to
   * selection.
   */
  private fun bindDataUpdates(widget: InputWidget<*>) =
      widget.dataUpdates
          .debounce(200, TimeUnit.MILLISECONDS)
          .bind(
              { input -> alnoRoState.setOutput(widget.key ?: return@bind, output = input) },
              { Log.e(tag, "processWidgetUpdate: " + it.message) }
          )
          .addToLifecycle(selection)

  private fun bindClickEvents(widget: ItemFlowSource) =
      widget.actions()
          .debounce(200, TimeUnit.MILLISECONDS)
          .bind(
              {
                // Only ModalEntryClickEvent is acted on, and other actions are dropped. A null
                // field adds nothing, but the delegate still refreshes.
                when (it) {
                  is ModalEntryClickEvent -> {
                    it.field?.let(alnoRoState::addFormField)
                    viewModelDelegate.onRefresh()
                  }
                }
              },
              { Log.e(tag, "processWidgetUpdate: " + it.message) }
          )
          .addToLifecycle(selection)

  init {
    initUpdates(viewModelScope)
  }

  /**
   * collectItems gets the non-calendar widgets and a mapper that returns that widget's
   * subscriptions. A widget that is both input and flow source yields two, and one that is neither
   * yields none.
   */
  private fun publishState(state: AlnoRoViewModel2.WidgetUpdate) {
    // Calendar items get no update bindings.
    widgetLifecycleBinder.collectItems(state.widgets.filterNot { it is CalendarItem }) {
      listOfNotNull(
          (it as? InputWidget<*>)?.let(::bindDataUpdates),
          (it as? ItemFlowSource)?.let(::bindClickEvents)
      )
    }
    // Set only after the bindings exist. Assigning value requires the main thread.
    mutableEntryState.value = state
  }

  fun reset() {
    loadingHolder.show()
    contentProvider.reset()
  }

  private fun updateEntry(
      wrapper: ConfigurableAlnoRoEntryWrapper,
      status: ActivityRecordStatus,
      callback: ((ActivityRecord) -> Unit)? = null
  ) {
    // A finished record keeps its status.
    if (wrapper.record.status != ActivityRecordStatus.Done) {
      // For example, a Done record saved with Started stays Done.
      wrapper.record.status = status
    }
    wrapper.record.variantName = viewModelDelegate.title
    // Runs in viewModelScope, so an unfinished save is cancelled when the ViewModel is cleared.
    viewModelScope.launch {
      activityRepository
          .updateActivityRecord(wrapper)
          .collect(
              EntryStateCollector(
                  model = this@ConfigurableAlnoRoViewModel,
                  callback = callback
              )
          )
    }
  }

  /**
   * Sets up two subscriptions: save triggers persist the entry as Started with no callback, and
   * each widget update clears loading before it is published.
   */
  fun subscribe(lifecycleViewModelProvider: ViewModelHost) {
    contentProvider
        .saveEntryTrigger
        .bind(
            { updateEntry(it, ActivityRecordStatus.Started) },
            { Log.i(tag, it.message.toString()) }
        )
        .addToLifecycle(selection)
    // The delegate's subtitle and title are read once here, so later changes to them are not seen
    // by this stream.
    contentProvider
        .observeWidgets(
            contentName = viewModelDelegate.subtitle,
            variantName = viewModelDelegate.title,
            lifecycleViewModelProvider = lifecycleViewModelProvider
        )
        .bind(
            {
              loadingHolder.reset()
              publishState(it)
            },
            { Log.i(tag, it.message.toString()) }
        )
        .addToLifecycle(selection)
  }

  /**
   * postValue allows calls from any thread. If several values are posted before the main thread
   * runs, only the last one is delivered.
   */
  override fun setLoadingState(loadState: LoadingState) {
    mutableLoadState.postValue(loadState)
  }

  /**
   * If createDiaryEntry returns null, nothing is saved. On a loaded result, status receives the
   * saved record's status.
   */
  fun loadEntry(status: ActivityRecordStatus = ActivityRecordStatus.Started) {
    alnoRoState.createDiaryEntry()?.let {
      updateEntry(it, status) {
        mutableStatus.postValue(it.status)
      }
    }
  }

  companion object {
    /**
     * Also used by EntryStateCollector, so both log under this class name.
     */
    internal val tag = ConfigurableAlnoRoViewModel::class.simpleName
  }
}
