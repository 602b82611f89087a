/*
 * Maps the two GatingScreen cases onto modal destinations, both opened with default navOptions:
 * SessionGate opens softGateModalFragment and SessionActivity opens hardGateModalFragment.
 * Navigation only happens once the owner has set navController.
 */
package app.navigation

import android.os.Parcelable
import androidx.navigation.NavController
import app.modal.GatingScreen
import app.util.navOptions
import com.evratia.android.app.R
import navigation2.NavControllerOwner

class GateNavigator(

) : NavControllerOwner {

    companion object {}

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        // Results that are not a GatingScreen are dropped.
        if (screen !is GatingScreen) {
            return
        }
        // screen is smart-cast to GatingScreen here, and a null navController turns either branch
        // into a no-op.
        when(screen) {
            is GatingScreen.SessionGate -> navController?.navigate(
                resId = R.id.softGateModalFragment,
                args = null,
                navOptions = navController?.navOptions()
            )
            is GatingScreen.SessionActivity -> navController?.navigate(
                resId = R.id.hardGateModalFragment,
                args = null,
                navOptions = navController?.navOptions()
            )
        }
    }
}
