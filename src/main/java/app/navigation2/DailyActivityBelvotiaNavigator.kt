/*
 * Routes ScreenRoute results for the daily-activity belvotia flow. The intro screen opens
 * ActivityHostActivity with a bundle naming DailyActivityBelvotia and slides up, while
 * DailyActivity moves to the daily-activity belvotia fragment.
 */
package app.navigation2

import android.os.Parcelable
import app.coordinator2.AnimationSet
import app.destination.ScreenRoute
import app.screen.BelvotiaDestination
import app.util.navOptions
import com.evratia.android.app.R
import com.evratia.android.app.ui.ActivityHostActivity
import belvotia.BelvotiaType
import navigation2.NavControllerOwner
import androidx.navigation.NavController

class DailyActivityBelvotiaNavigator : NavControllerOwner {

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {

        // This unchecked cast makes ScreenRoute a precondition. Any other Parcelable throws
        // ClassCastException here, and after the cast the compiler treats screen as a ScreenRoute
        // in the when below.
        screen as ScreenRoute

        when (screen) {
            is ScreenRoute.IntroScreen -> {
                // The intro hosts the belvotia in ActivityHostActivity, and the belvotia type
                // travels in the bundle.
                val args = ActivityHostActivity.toBundle(BelvotiaDestination.Belvotia(BelvotiaType.DailyActivityBelvotia))
                val options = (navController ?: return).navOptions(
                    animations = AnimationSet.SlideUpAnimation
                )
                navController?.navigate(
                    R.id.activityHostActivity,
                    args,
                    options
                )
            }

            ScreenRoute.DailyActivity -> {
                // No animations argument is given, so this step uses the defaults of navOptions.
                val options = (navController ?: return).navOptions()
                navController?.navigate(
                    R.id.dailyActivityBelvotiaFragment,
                    null,
                    options
                )
            }
        }
    }
}
