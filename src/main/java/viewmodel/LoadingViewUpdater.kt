package viewmodel

import app.loading.LoadingState
import app.loading.LoadingViewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * interface for view model for loading ui using with mixins by delegate
 */
interface LoadingViewUpdater {
    /**
     * An instance of holder for loading state
     */
    val loadingHolder: LoadingViewManager

    /**
     * Available to provide the view model scope to loading updater; by default the scope collects
     * the holder's loading updates.
     */
    fun setViewModelScope(viewModelScope: CoroutineScope) = subscribeToLoadingUpdates(viewModelScope)

    /**
     * Setter for updating the loading state value.
     */
    fun setLoadingState(state: LoadingState)

    /**
     * Resets the loading holder
     */
    fun cancelUpdates() {
        // Only the holder is reset; a collector started by subscribeToLoadingUpdates keeps running
        // until its scope is cancelled.
        loadingHolder.reset()
    }

    /**
     * Set the view model scope and set default loading state to [LoadingState.Hidden].
     *
     * @param viewModelScope provide loading state updates for this viewmodel scope
     */
    fun initUpdates(viewModelScope: CoroutineScope) {
        // The scope is set before the initial Hidden state is pushed.
        setViewModelScope(viewModelScope)
        setLoadingState(LoadingState.Hidden)
    }

    /**
     * The names that the view models call [initUpdates] and [cancelUpdates] by.
     */
    fun attachLifecycle(viewModelScope: CoroutineScope) = initUpdates(viewModelScope)

    fun onLifecycleDestroy(viewModelScope: CoroutineScope) = cancelUpdates()

    fun detachLifecycleObserver() = cancelUpdates()

    /**
     * Subscribe view model to loading updates.
     */
    fun subscribeToLoadingUpdates(viewModelScope: CoroutineScope) {
        // Each emitted state is forwarded to setLoadingState while viewModelScope lives; calling
        // this twice starts two collectors.
        viewModelScope.launch {
            loadingHolder.getUpdates()
                .collect { state ->
                    setLoadingState(state)
                }
        }
    }
}
