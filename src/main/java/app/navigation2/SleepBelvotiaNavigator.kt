/*
 * Sends a DialogRoute result to one of two places. DialogFirst opens the host activity on the
 * sleep Belvotia destination with the slide-up animation. DialogSecond opens the sleep Belvotia
 * fragment with the helper's defaults. While navController is null, neither branch navigates.
 */
package app.navigation2

import android.os.Parcelable
import androidx.navigation.NavController
import com.evratia.android.app.R
import com.evratia.android.app.ui.ActivityHostActivity
import app.coordinator2.AnimationSet
import app.destination.DialogRoute
import belvotia.BelvotiaType
import navigation2.NavControllerOwner
import app.screen.BelvotiaDestination
import app.util.navOptions

class SleepBelvotiaNavigator: NavControllerOwner {
    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        // The screen must be a DialogRoute. Any other Parcelable makes the cast throw
        // ClassCastException instead of being skipped.
        when (screen as DialogRoute) {
            is DialogRoute.DialogFirst -> {
                val args = ActivityHostActivity.toBundle(
                    BelvotiaDestination.Belvotia(BelvotiaType.SleepBelvotia)
                )
                navController?.navigate(
                    resId = R.id.activityHostActivity,
                    args = args,
                    navOptions = navController?.navOptions(animations = AnimationSet.SlideUpAnimation),
                )
            }
            // DialogSecond is compared by equality and opens the fragment with no arguments.
            DialogRoute.DialogSecond -> {
                navController?.navigate(
                    resId = R.id.sleepBelvotiaFragment,
                    args = null,
                    navOptions = navController?.navOptions(),
                )
            }
        }
    }

    companion object
}
