package navigation2

import android.os.Parcelable
import androidx.navigation.NavController

interface DialogHost<S : Parcelable, T : DialogParams> {
    var completionAction: (() -> Unit)?

    fun finish(result: S? = null) {
        // Ignores result here and only runs the stored completion action, if one is set.
        completionAction?.invoke()
    }

    fun setNavController(navController: NavController)

    fun clearNavController(navController: NavController)

    /**
     * Replaces any earlier action; passing null clears it.
     */
    fun start(params: T, completionAction: (() -> Unit)? = null) {
        this.completionAction = completionAction
    }
}
