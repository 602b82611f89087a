/*
 * Sends a TabRoute result to one of two places. TabFirst opens the host activity on the exercise
 * Belvotia destination with the slide-up animation. TabSecond opens the exercise Belvotia fragment
 * with the helper's defaults. A null controller makes both branches do nothing.
 */
package app.navigation2

import android.os.Parcelable
import androidx.navigation.NavController
import com.evratia.android.app.R
import com.evratia.android.app.ui.ActivityHostActivity
import app.coordinator2.AnimationSet
import app.destination.TabRoute
import belvotia.BelvotiaType
import navigation2.NavControllerOwner
import app.screen.BelvotiaDestination
import app.util.navOptions

class ExerciseBelvotiaNavigator: NavControllerOwner {
    override var navController: NavController? = null

    override fun setResult(
        screen: Parcelable
    ) {
        // The caller must pass a TabRoute. Any other Parcelable makes this cast throw
        // ClassCastException rather than being ignored.
        when (screen as TabRoute) {
            is TabRoute.TabFirst -> {
                val args = ActivityHostActivity.toBundle(
                    BelvotiaDestination.Belvotia(BelvotiaType.ExerciseBelvotia)
                )
                navController?.navigate(
                    resId = R.id.activityHostActivity,
                    args = args,
                    navOptions = navController?.navOptions(animations = AnimationSet.SlideUpAnimation),
                )
            }
            // TabSecond is matched by equality and opens the fragment with no arguments.
            TabRoute.TabSecond -> {
                navController?.navigate(
                    resId = R.id.exerciseBelvotiaFragment,
                    args = null,
                    navOptions = navController?.navOptions(),
                )
            }
        }
    }

    companion object
}
