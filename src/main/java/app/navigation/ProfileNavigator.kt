/*
 * Dispatches Screen results from setResult either to the matching destination on an externally
 * assigned NavController or to an email composer through the application Context. Web pages open
 * webviewActivity with arguments from WebviewActivity.createArguments. The other destinations take
 * no arguments and are pushed with StyledScreen's own transition, SlideDownAnimation or default
 * navOptions. Navigate calls are skipped while navController is null, but the email branch still
 * calls sendEmail.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Parcelable
import androidx.navigation.NavController
import app.modal.Screen
import app.util.navOptions
import app.util.sendEmail
import com.evratia.android.app.R
import com.evratia.android.webactivity.WebviewActivity
import app.coordinator2.AnimationSet
import navigation2.NavControllerOwner

class ProfileNavigator(
    private val appContext: Context,
) : NavControllerOwner {

    companion object {}

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        if (screen !is Screen) {
            return
        }
        // The branch is chosen by subtype. StyledScreen supplies its own transitionStyle,
        // AddressScreen and WebViewScreen supply addresses, and nothing is read from the Plain and
        // Singleton cases.
        when (screen) {
            is Screen.StyledScreen -> navController?.navigate(
                resId = R.id.profileFragment,
                args = null,
                navOptions = navController?.navOptions(
                    source = R.id.homeFragment,
                    animations = screen.transitionStyle,
                )
            )

            is Screen.AddressScreen -> try {
                // On ActivityNotFoundException from sendEmail the user sees emailAlertDialog
                // instead; any other exception propagates out of setResult.
                appContext.sendEmail(address = screen.address)
            } catch (e: ActivityNotFoundException) {
                navController?.navigate(
                    resId = R.id.emailAlertDialog,
                    args = null,
                    navOptions = navController?.navOptions()
                )
            }

            is Screen.WebViewScreen -> {
                // title and address are packed into the args by WebviewActivity.createArguments;
                // this is the only branch here that passes arguments.
                navController?.navigate(
                    resId = R.id.webviewActivity,
                    args = WebviewActivity.createArguments(
                        title = screen.title,
                        address = screen.address,
                    ),
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideDownAnimation,
                    )
                )
            }
            is Screen.PlainScreenA -> {
                navController?.navigate(
                    resId = R.id.profileContent,
                    args = null,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideDownAnimation,
                    )
                )
            }
            is Screen.PlainScreenB -> {
                navController?.navigate(
                    resId = R.id.profileContentMenu,
                    args = null,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideDownAnimation,
                    )
                )
            }
            is Screen.PlainScreenC -> {
                navController?.navigate(
                    resId = R.id.notificationListFragment,
                    args = null,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideDownAnimation,
                    )
                )
            }
            is Screen.PlainScreenD -> {
                // PlainScreenD and SingletonScreen use default navOptions, unlike the slide-down
                // animation of the three branches before them.
                navController?.navigate(
                    resId = R.id.notificationTimeFragment,
                    args = null,
                    navOptions = navController?.navOptions(),
                )
            }
            is Screen.SingletonScreen -> {
                navController?.navigate(
                    resId = R.id.moreInfoBottomSheetDialogFragment,
                    args = null,
                    navOptions = navController?.navOptions(),
                )
            }
        }
    }
}
