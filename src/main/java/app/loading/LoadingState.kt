/*
 * Display states for the loading view, where only Error carries an optional message and retry
 * action.
 */
package app.loading

import app.alnoro.state.UiText

sealed class LoadingState {
    object Loading : LoadingState()

    object Idle : LoadingState()

    object Hidden : LoadingState()

    data class Error(
        val message: UiText? = null,
        val retryAction: (() -> Unit)? = null
    ) : LoadingState()
}
