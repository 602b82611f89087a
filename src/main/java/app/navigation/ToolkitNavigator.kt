/*
 * Handles ScreenState results. TransitionModal brings up toolkitFragment, reusing its back stack
 * entry when one exists, and AddressModal tries to send an email to the screen's address. Any
 * other ScreenState is logged and ignored. The owner sets navController, and while it is null,
 * navigation is skipped.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Parcelable
import android.util.Log
import androidx.navigation.NavController
import app.modal.ScreenState
import app.util.navOptions
import app.util.sendEmail
import com.evratia.android.app.R
import navigation2.NavControllerOwner

class ToolkitNavigator(
    private val appContext: Context,
) : NavControllerOwner {

    companion object {}

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        if (screen !is ScreenState) {
            return
        }
        when(screen) {
            is ScreenState.TransitionModal -> {
                // navigate only when the toolkit screen is not already on the back stack
                if (navController?.popBackStack(
                        destinationId = R.id.toolkitFragment,
                        inclusive = false)?.not() != false) {
                    // Reached when popBackStack returns false, or when navController is null (null
                    // != false), in which case navigate is skipped as well. Example: with a stack
                    // of home, toolkit, X, the pop removes X and returns true, leaving toolkit on
                    // top with no new entry. With home alone, it returns false and toolkit is
                    // pushed.
                    navController?.navigate(
                        resId = R.id.toolkitFragment,
                        args = null,
                        navOptions = navController?.navOptions(
                            source = R.id.homeFragment,
                            switchNav = false,
                            animations = screen.transitionStyle,
                        )
                    )
                }
            }
            is ScreenState.AddressModal -> try {
                appContext.sendEmail(address = screen.address)
            } catch (e: ActivityNotFoundException) {
                navController?.navigate(
                    resId = R.id.emailAlertDialog,
                    args = null,
                    navOptions = navController?.navOptions()
                )
            }
            else -> {
                // The remaining ScreenState values are only logged at verbose level.
                Log.v("ToolkitNavigator", "ignoring $screen")
            }
        }
    }
}
