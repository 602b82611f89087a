/*
 * Runs a dialog flow that hands Mode.Default to the navigator's result once the inherited start
 * returns. The completion action is kept in a private field. Attaching or detaching a
 * NavController goes straight to the NavControllerOwner.
 */
package app.navigation3

import android.os.Parcelable
import androidx.navigation.NavController
import app.modal.Mode
import navigation2.DialogHost
import navigation2.NavControllerOwner
import navigation2.SimpleDialogParams

class SimpleTherapyCoordinator(
    private val navigator: NavControllerOwner,
) : DialogHost<Mode, SimpleDialogParams> {

    private var backHandler: (() -> Unit)? = null
    override var completionAction: (() -> Unit)?
        get() {
            return backHandler
        }
        set(value) {
            backHandler = value
        }

    override fun start(params: SimpleDialogParams, callback: (() -> Unit)?) {
        super.start(params, callback)
        // The result is set after the inherited start has run.
        navigator.setResult(Mode.Default)
    }

    override fun setNavController(navController: NavController) {
        navigator.attachNavController(navController)
    }

    override fun clearNavController(navController: NavController) {
        navigator.detachNavController(navController)
    }

    override fun finish(parcelable: Parcelable?) {
        super.finish(parcelable)
    }
}
