/*
 * Routes FlowRoute results for the eating-and-stress belvotia flow. FlowStart opens
 * ActivityHostActivity with a bundle naming EatingAndStressBelvotia and slides up, while FlowEnd
 * moves to the eating belvotia fragment.
 */
package app.navigation2

import android.os.Parcelable
import app.coordinator2.AnimationSet
import app.destination.FlowRoute
import app.screen.BelvotiaDestination
import app.util.navOptions
import com.evratia.android.app.R
import com.evratia.android.app.ui.ActivityHostActivity
import belvotia.BelvotiaType
import navigation2.NavControllerOwner
import androidx.navigation.NavController

class EatingAndStressBelvotiaNavigator : NavControllerOwner {

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {

        // This unchecked cast makes FlowRoute a precondition. Any other Parcelable throws
        // ClassCastException here, and the smart cast lets the when match FlowRoute members.
        screen as FlowRoute

        when (screen) {
            is FlowRoute.FlowStart -> {
                // The flow start hosts the belvotia in ActivityHostActivity, and the belvotia
                // type travels in the bundle.
                val args = ActivityHostActivity.toBundle(BelvotiaDestination.Belvotia(BelvotiaType.EatingAndStressBelvotia))
                val options = (navController ?: return).navOptions(
                    animations = AnimationSet.SlideUpAnimation
                )
                navController?.navigate(
                    R.id.activityHostActivity,
                    args,
                    options
                )
            }

            FlowRoute.FlowEnd -> {
                // No animations argument is given, so this step uses the defaults of navOptions.
                val options = (navController ?: return).navOptions()
                navController?.navigate(
                    R.id.eatingBelvotiaFragment,
                    null,
                    options
                )
            }
        }
    }
}
