/*
 * Keeps at most one NavController for navigating back. attach replaces it, and detach clears it
 * only when it matches the given controller. navigateUp does nothing while none is attached.
 */
package navigation2

import android.os.Parcelable
import androidx.navigation.NavController

interface NavControllerOwner {

    var navController: NavController?

    fun setResult(result: Parcelable)

    fun detachNavController(navController: NavController) {
        // The match check stops an old controller from clearing one attached after it.
        if (this.navController == navController) {
            this.navController = null
        }
    }

    fun clearNavController() {
        navController = null
    }

    fun navigateUp() {
        navController?.navigateUp()
    }

    fun attachNavController(navController: NavController) {
        this.navController = navController
    }
}
