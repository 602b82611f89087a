/*
 * Maps a LoadingState onto the matching LoadingView call, and the JvmName annotation exposes
 * applyState to Java as a static method of LoadingViewBinder.
 */
@file:JvmName("LoadingViewBinder")

package app.loading

import com.evratia.android.core.ui.view.loading.LoadingView

fun applyState(loadingView: LoadingView, state: LoadingState?) {
    when {
        // A null state leaves the view untouched.
        state == null -> return
        state == LoadingState.Hidden -> loadingView.hideLoading()
        state == LoadingState.Loading -> loadingView.showLoading()
        state == LoadingState.Idle -> loadingView.resetLoading()
        state is LoadingState.Error -> {
            val message = state.message
            val retryAction = state.retryAction
            loadingView.showDialog(
                message = message,
                onOkClick = retryAction
            )
        }
    }
}
