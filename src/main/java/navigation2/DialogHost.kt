/*
 * Holds one optional completion callback for a dialog host. start stores it through
 * bindCompletionAction, and finish runs it through invokeCompletion. The default invokeCompletion
 * ignores the result, so a result reaches anyone only if an implementation overrides it.
 */
package navigation2

import android.os.Parcelable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavController

interface DialogHost<S : Parcelable, in T> {
    var completionAction: (() -> Unit)?

    fun finish(result: Parcelable? = null) {
        invokeCompletion(result)
    }

    fun invokeCompletion(result: Parcelable?) {
        completionAction?.invoke()
    }

    fun setNavController(navController: NavController)

    fun clearNavController(navController: NavController)

    /**
     * Builds the view model of the given screen; a host without screen view models gives null.
     */
    fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        viewModelFactory: ViewModelProvider.Factory,
        lifecycleOwner: LifecycleOwner,
        screen: S
    ): ViewModel? = null

    /**
     * Each start replaces the stored callback, and passing null leaves finish with nothing to run.
     */
    fun start(params: T, completionAction: (() -> Unit)? = null) {
        bindCompletionAction(params, completionAction)
    }

    fun bindCompletionAction(params: T, completionAction: (() -> Unit)?) {
        this.completionAction = completionAction
    }
}
