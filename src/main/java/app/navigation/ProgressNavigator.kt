/*
 * Handles DetailScreen results. StyledDetailScreen pushes progressFragment with homeFragment as
 * source and the screen's own transition, AddressDetailScreen tries to open an email to its
 * address, and SingletonDetailScreen pushes progressSessionFragment with a slide-down animation.
 * The NavController is assigned from outside and may be null, in which case the navigate calls do
 * nothing.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Parcelable
import androidx.navigation.NavController
import app.modal.DetailScreen
import app.util.navOptions
import app.util.sendEmail
import com.evratia.android.app.R
import app.coordinator2.AnimationSet
import navigation2.NavControllerOwner

class ProgressNavigator(
    private val appContext: Context,
) : NavControllerOwner {

    companion object {}

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        // Parcelables of any other type are ignored.
        if (screen !is DetailScreen) {
            return
        }
        when (screen) {
            is DetailScreen.StyledDetailScreen -> navController?.navigate(
                resId = R.id.progressFragment,
                args = null,
                navOptions = navController?.navOptions(
                    source = R.id.homeFragment,
                    switchNav = false,
                    animations = screen.transitionStyle,
                )
            )

            is DetailScreen.AddressDetailScreen -> try {
                // If sendEmail throws ActivityNotFoundException, it is caught and emailAlertDialog
                // is shown in its place.
                appContext.sendEmail(address = screen.address)
            } catch (e: ActivityNotFoundException) {
                navController?.navigate(
                    resId = R.id.emailAlertDialog,
                    args = null,
                    navOptions = navController?.navOptions()
                )
            }

            is DetailScreen.SingletonDetailScreen -> {
                navController?.navigate(
                    resId = R.id.progressSessionFragment,
                    args = null,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideDownAnimation,
                    )
                )
            }
        }
    }
}
