/*
 * Turns a profile title stream and a widget stream from a content provider into LiveData for a
 * screen, and routes navigation actions that those widgets emit. observeData subscribes to both
 * streams. Each widget list goes through publishWidgets, which subscribes to the action stream of
 * every action-emitting widget and passes events to handleWidgetEvent. The title stream drives the
 * loading view: a value dismisses it, and an error shows a retry that calls reload. Loading-state
 * changes reach loadState through setLoadingState.
 */
package app.widgets

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.collect.ItemCollector
import com.evratia.android.app.ui.profile.ProfileViewModel
import app.profile2.ProfileContentProvider
import ui.events.NavigationEvent
import kotlinx.coroutines.CoroutineScope
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import navigation2.NavigationCallback
import app.profile.ProfileRepository
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import viewmodel.LoadingViewUpdater
import widget.Action
import widget.ItemFlowSource
import widget.Widget

class ProfileWidgetViewModel @javax.inject.Inject constructor(
    private val contentProvider: ProfileContentProvider,
    private val widgetBinder: ItemCollector,
    private val profileRepository: ProfileRepository,
    private val loadingViewManager: LoadingViewManager
) : BaseAppViewModel(), LoadingViewUpdater {

    /**
     * Invoked after a valid content navigation once the node name is stored; when null, no
     * navigation happens, though the repository is still updated and the context callback still
     * runs.
     */
    var navigationCallback: NavigationCallback<Unit>? = null

    private val _widgets: MutableLiveData<List<Widget>> = MutableLiveData()
    val widgets: LiveData<List<Widget>> = _widgets.asLiveData()

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title.asLiveData()

    /**
     * Written only through setLoadingState.
     */
    private val _loadStatus = MutableLiveData<LoadingState>()
    val loadState: LiveData<LoadingState> = _loadStatus.asLiveData()

    /**
     * Starts the base-class update machinery on viewModelScope at construction, so it is active
     * before any call to observeData.
     */
    init {
        bindLifecycle(viewModelScope)
    }

    override val loadingHolder: LoadingViewManager
        get() = loadingViewManager

    override fun setViewModelScope(vmScope: CoroutineScope) {
        subscribeToLoadingUpdates(vmScope)
    }

    override fun setLoadingState(loadState: LoadingState) {
        _loadStatus.value = loadState
    }

    fun bindLifecycle(lifecycle: CoroutineScope) = initUpdates(lifecycle)

    fun detachLifecycle() = cancelUpdates()

    /**
     * Re-subscribes to loading updates on viewModelScope, shows the loading view and disposes the
     * content provider; this is the retry action wired into the title stream's error handler.
     */
    fun reload() {
        setViewModelScope(viewModelScope)
        loadingHolder.show()
        contentProvider.dispose()
    }

    /**********************************************************************************************/
    /******************************************* Widgets ******************************************/
    /**********************************************************************************************/

    private fun handleWidgetEvent(event: Action) {
        // Only ContentNavigation events are acted on; any other Action falls through the when and
        // is ignored.
        when (event) {
            is NavigationEvent.ContentNavigation -> {
                if (!event.contentName.isNullOrEmpty()) {
                    // The node name is stored before the context and navigation callbacks run, so
                    // anything they trigger can read the new name.
                    profileRepository.setContentNodeName(event.contentName)
                    event.updateContextVariable?.invoke(Unit)
                    navigationCallback?.invoke()
                } else {
                    // A null or empty content name stops navigation entirely: the repository, the
                    // context callback and navigationCallback are all left untouched.
                    Log.e(
                        ProfileViewModel.TAG,
                        "Content name is nullOrEmpty. Cannot navigate to fragment"
                    )
                }
            }
        }
    }

    fun publishWidgets(input: List<Widget>) {
        // For each ItemFlowSource the lambda returns its action-stream subscription in a
        // one-element list, and other widgets yield null; errors on an action stream are only
        // logged.
        val widgets = widgetBinder.collectItems(items = input) { widget ->
            when (widget) {
                is ItemFlowSource -> listOf(
                    widget.actions().subscribeObservable(
                        onNext = { event -> handleWidgetEvent(event) },
                        onError = { throwable ->
                            Log.e(TAG, "processWidgetUpdate: ${throwable.message}")
                        }
                    )
                )
                else -> null
            }
        }
        // This sets value rather than calling postValue, so publishWidgets must run on the main
        // thread.
        _widgets.value = widgets
    }

    /**********************************************************************************************/
    /**************************************** Data Collection *************************************/
    /**********************************************************************************************/

    /**
     * Starts observing data sources:
     * 1) Profile node id (title) using [observeProfileId]
     * 2) Collects and displays [List]<[Widget]>
     */
    fun observeData(lifecycleViewModelProvider: ViewModelHost) {
        // A title emission dismisses the loading view. An error shows an error view whose retry
        // calls reload, then dismisses loading. Both subscriptions here are tied to selection.
        contentProvider.observeProfileId().subscribeObservable(
            onNext = {
                _title.value = it
                loadingHolder.dismiss()
            },
            onError = {
                Log.e(TAG, "getTitle: ${it.message}")
                loadingHolder.showError(onRetry = { reload() })
                loadingHolder.dismiss()
            }
        ).addToLifecycle(selection)
        // Errors on the item stream are only logged and leave the loading view as it is.
        contentProvider.observeItems(lifecycleViewModelProvider).subscribeObservable(
            onNext = { publishWidgets(it) },
            onError = { Log.e(TAG, "getWidgets: ${it.message}") }
        ).addToLifecycle(selection)
    }

    /**
     * Cancels the updates started in init, then refreshes the content provider.
     */
    fun handleFragmentDestroy() {
        detachLifecycle()
        contentProvider.refresh()
    }

    companion object {
        private val TAG = ProfileWidgetViewModel::class.simpleName
    }
}
