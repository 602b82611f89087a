/*
 * Tracks a count of pending loading requests and an optional error in a LiveData, and turns them
 * into LoadingState updates. show() and dismiss() raise and lower the count, showError() replaces
 * the count with an error, and reset() clears both. getUpdates() re-reads the current value every
 * 500 ms, so the unobserved enabled flag is re-applied at least that often. Every state except
 * Loading marks the idling resource idle.
 */
package app.loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import app.idling.IdlingResourceHolder
import kotlin.math.max
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import app.alnoro.state.UiText

class LoadingViewManager @javax.inject.Inject constructor() {

    /**
     * While false, every state maps to Hidden; show() and showError() set it, and Idle or Error clears it.
     */
    private var enabled = false
    private val state = MutableLiveData(QueueState(0, null))

    fun getUpdates(): Flow<LoadingState> {
        return intervalFlow()
            .flatMapLatest {
                // Each tick cancels the previous collection and starts a new one, and asFlow hands
                // the current LiveData value to the new observer, so the mapping re-runs without a
                // new value.
                return@flatMapLatest state
                    .map {
                        val isLoadingRequired = when {
                            !enabled -> LoadingState.Hidden
                            it.error != null -> LoadingState.Error(
                                message = it.error.message,
                                retryAction = it.error.retryAction
                            )
                            it.count > 0 -> LoadingState.Loading
                            else -> LoadingState.Idle
                        }
                        isLoadingRequired
                    }
                    .asFlow()
                    .onEach { loadingState ->
                        if (loadingState != LoadingState.Loading) {
                            IdlingResourceHolder.setIdleState(isIdle = true)
                        }

                        // For example, once dismiss() drops the count to 0, Idle is emitted,
                        // enabled clears, and the next tick maps to Hidden.
                        if (loadingState == LoadingState.Idle || loadingState is LoadingState.Error) {
                            enabled = false
                        }
                    }
            }
    }

    // Emits Unit every 500 ms, starting after a first 500 ms delay
    private fun intervalFlow(): Flow<Unit> {
        return flow {
            delay(500L)
            while (true) {
                emit(Unit)
                delay(500L)
            }
        }
    }

    fun show() {
        enabled = true
        val count = state.value?.count ?: 0
        // A new request discards any pending error.
        state.value = QueueState(count + 1, null)

        IdlingResourceHolder.setIdleState(isIdle = false)
    }

    fun reset() {
        state.value = QueueState(0, null)
    }

    fun showError(
        message: UiText? = null,
        onRetry: (() -> Unit)? = null
    ) {
        enabled = true
        state.value = QueueState(0, QueueError(message, onRetry))
    }

    fun dismiss() {
        // Dismissing at count 0 gives -1, which is clamped to 0, and any error is cleared.
        val count = (state.value?.count ?: 0) - 1
        state.value = QueueState(max(0, count), null)
    }

    companion object
}
