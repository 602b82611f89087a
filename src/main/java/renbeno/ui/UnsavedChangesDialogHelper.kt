/*
 * Decides whether saving should first show an unsaved-changes dialog by reading the goal count
 * stream of the BelvotiaPresenter assigned to viewModel, and it forwards dialog requests to that
 * presenter's loadBelvotia. While viewModel is null, both functions do nothing.
 */
package renbeno.ui

import android.content.Context
import android.util.Log
import app.core.base.BaseAppViewModel
import daltatia.BelvotiaPresenter
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable

class UnsavedChangesDialogHelper @javax.inject.Inject constructor() : BaseAppViewModel() {

    var viewModel: BelvotiaPresenter? = null

    fun showDialog(
            context: Context,
            allowLogic: Boolean,
            postAction: (() -> Unit)? = null,
    ) {
        viewModel?.loadBelvotia(context, allowLogic, postAction, selection)
    }

    /**
     * Negative counts are dropped. Every later non-negative emission, not just the first, runs one
     * branch: 3 calls showDialog and 0 calls saveData. The subscription is tied to selection.
     */
    fun guardSave(showDialog: () -> Unit, saveData: () -> Unit) {
        viewModel?.stepCountStream
                ?.filter { it >= 0 }
                ?.also {
                    it.subscribeObservable(
                            onNext = { initialNumberOfGoalsSelected ->
                                when {
                                    initialNumberOfGoalsSelected > 0 -> showDialog()
                                    else -> saveData()
                                }
                            },
                            onError = { Log.e(TAG, "unable to show dialog ${it.stackTraceToString()}") }
                    )?.also { it.addToLifecycle(selection) }
                }
    }

    companion object {
        private val TAG = UnsavedChangesDialogHelper::class.simpleName
    }
}
