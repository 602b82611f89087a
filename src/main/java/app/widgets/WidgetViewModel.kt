/*
 * Exposes a profile title and a widget list from a ProfileContentComponent as LiveData, in the
 * same shape as the profile widget view model but without handling widget actions or navigating.
 * observeData subscribes to the title and item streams. Here the item stream drives the loading
 * view, not the title: data dismisses it, and an error shows a retry that calls reload.
 * Loading-state changes reach loadState through setLoadingState.
 */
package app.widgets

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.base.BaseAppViewModel
import app.core.base.ViewModelHost
import app.collect.ItemCollector
import app.profile2.ProfileContentComponent
import widget.ProfileContentItem
import kotlinx.coroutines.CoroutineScope
import app.core.livedata.asLiveData
import app.loading.LoadingState
import app.loading.LoadingViewManager
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import viewmodel.LoadingViewUpdater
import widget.Widget

class WidgetViewModel @javax.inject.Inject constructor(
    private val contentProvider: ProfileContentComponent,
    private val widgetBinder: ItemCollector,
    private val loadingViewManager: LoadingViewManager,
) : BaseAppViewModel(), LoadingViewUpdater {

    private val _widgets: MutableLiveData<List<Widget>> = MutableLiveData()
    val widgets: LiveData<List<Widget>> = _widgets.asLiveData()

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title.asLiveData()

    private val _loadStatus = MutableLiveData<LoadingState>()
    val loadState: LiveData<LoadingState> = _loadStatus.asLiveData()

    /**
     * Starts the base-class updates on viewModelScope at construction.
     */
    init {
        bindLifecycle(viewModelScope)
    }

    override val loadingHolder: LoadingViewManager get() = loadingViewManager

    override fun setViewModelScope(vmScope: CoroutineScope) { subscribeToLoadingUpdates(vmScope) }

    override fun setLoadingState(loadState: LoadingState) { _loadStatus.value = loadState }

    fun bindLifecycle(lifecycle: CoroutineScope) = initUpdates(lifecycle)

    fun detachLifecycle() = cancelUpdates()

    /**
     * Unlike the profile variant, this does not re-subscribe to loading updates; it only shows the
     * loading view and disposes the provider.
     */
    fun reload() {
        loadingHolder.show()
        contentProvider.dispose()
    }

    fun publishWidgets(input: List<Widget>) {
        // ProfileContentItem widgets map to an empty list and all other widgets map to null, so
        // this method creates no widget subscriptions.
        val widgets = widgetBinder.collectItems(items = input) { widget ->
            val onError: (Throwable) -> Unit = { throwable ->
                Log.e(TAG, "processWidgetUpdate: ${throwable.message}")
            }
            when (widget) {
                is ProfileContentItem -> emptyList()
                else -> null
            }
        }
        // This sets value, so publishWidgets must be called on the main thread.
        _widgets.value = widgets
    }

    /**********************************************************************************************/
    /**************************************** Data Collection *************************************/
    /**********************************************************************************************/

    /**
     * Starts observing data sources:
     * 1) Profile node id (title) using [observeTitle]
     * 2) Collects and displays [List]<[Widget]>
     */
    fun observeData(lifecycleViewModelProvider: ViewModelHost) {
        // Title errors are only logged; the loading view is left to the item stream.
        contentProvider.observeTitle().subscribeObservable(
            onNext = { _title.value = it },
            onError = { Log.e(TAG, "getTitle: ${it.message}") }
        ).addToLifecycle(selection)
        // Each item emission republishes the whole widget list and dismisses loading. An error
        // shows an error view with reload as the retry, then dismisses loading.
        contentProvider.observeItems(lifecycleViewModelProvider).subscribeObservable(
            onNext = {
                publishWidgets(it)
                loadingHolder.dismiss()
            },
            onError = {
                Log.e(TAG, "getWidgets: ${it.message}")
                loadingHolder.showError(onRetry = { reload() })
                loadingHolder.dismiss()
            }
        ).addToLifecycle(selection)
    }

    /**
     * Cancels the updates begun in init, then refreshes the content provider.
     */
    fun handleFragmentDestroy() {
        detachLifecycle()
        contentProvider.refresh()
    }

    companion object {
        private val TAG = WidgetViewModel::class.simpleName
    }
}
