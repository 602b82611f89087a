/*
 * Turns Destination results passed to setResult into navigation on the NavController it is given,
 * or into an email through the application Context. The owner must assign navController before
 * results arrive. While it is null, every navigate call is skipped, but the email attempt still
 * runs.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Parcelable
import android.util.Log
import androidx.navigation.NavController
import app.modal.Destination
import app.util.navOptions
import app.util.sendEmail
import com.evratia.android.app.R
import navigation2.NavControllerOwner

class DashboardNavigator(
    private val appContext: Context,
) : NavControllerOwner {

    companion object {}

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        // Any Parcelable that is not a Destination returns without effect.
        if (screen !is Destination) {
            return
        }
        when (screen) {
            is Destination.TransitionDestination -> navController?.navigate(
                resId = R.id.homeFragment,
                args = null,
                navOptions = navController?.navOptions(
                    source = R.id.homeFragment,
                    switchNav = false,
                    animations = screen.transitionStyle,
                )
            )

            is Destination.EmailDestination -> try {
                // If sendEmail throws ActivityNotFoundException, emailAlertDialog is pushed
                // instead, so the failure is shown to the user rather than thrown.
                appContext.sendEmail(address = screen.address)
            } catch (e: ActivityNotFoundException) {
                navController?.navigate(
                    resId = R.id.emailAlertDialog,
                    args = null,
                    navOptions = navController?.navOptions()
                )
            }
            Destination.Closed,
            Destination.Open,
            Destination.Unknown -> {
                // Closed, Open and Unknown lead to no navigation and are only logged at verbose
                // level.
                Log.v("DashboardNavigator", "ignoring $screen")
            }
        }
    }
}
