/*
 * Routes a single result, Mode.Default, to duckFragment with profileFragment as the navOptions
 * source. Every other Parcelable, including other Mode values, is dropped.
 */
package app.navigation

import android.os.Parcelable
import androidx.navigation.NavController
import app.modal.Mode
import app.util.navOptions
import com.evratia.android.app.R
import navigation2.NavControllerOwner

class DuckNavigator(

) : NavControllerOwner {

    companion object {}

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        if (screen !is Mode.Default) {
            return
        }
        // Does nothing until the owner sets navController.
        navController?.navigate(
            resId = R.id.duckFragment,
            args = null,
            navOptions = navController?.navOptions(
                source = R.id.profileFragment,
                switchNav = false,
            )
        )
    }
}
