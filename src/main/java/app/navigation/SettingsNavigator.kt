/*
 * Translates ExternalScreen results into navigation or email. They can open the settings,
 * notification, account management and profile content destinations, a web page in
 * webviewActivity, or an email with address, subject and body sent through the application
 * Context. Each navigate call goes through the NavController assigned by the owner and does
 * nothing while it is null. Most branches use SlideDownAnimation, profileContent slides right, and
 * notificationTimeFragment and the email fallback use default navOptions.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Parcelable
import androidx.navigation.NavController
import app.modal.ExternalScreen
import app.util.navOptions
import app.util.sendEmail
import com.evratia.android.app.R
import com.evratia.android.webactivity.WebviewActivity
import app.coordinator2.AnimationSet
import navigation2.NavControllerOwner

class SettingsNavigator(
    private val appContext: Context,
) : NavControllerOwner {

    companion object {}

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        if (screen !is ExternalScreen) {
            return
        }
        when (screen) {
            // Unlike the other branches, SingletonExternalScreen is matched by equality rather
            // than by type.
            ExternalScreen.SingletonExternalScreen -> {
                navController?.navigate(
                    resId = R.id.settings,
                    args = null,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideDownAnimation,
                    )
                )
            }

            is ExternalScreen.SingletonExternalScreenD -> {
                // This branch and the next reach the same notification destinations with the same
                // options as ProfileNavigator's PlainScreenC and PlainScreenD.
                navController?.navigate(
                    resId = R.id.notificationListFragment,
                    args = null,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideDownAnimation,
                    )
                )
            }

            is ExternalScreen.PlainExternalScreenE -> {
                navController?.navigate(
                    resId = R.id.notificationTimeFragment,
                    args = null,
                    navOptions = navController?.navOptions()
                )
            }

            is ExternalScreen.SingletonExternalScreenC -> {
                navController?.navigate(
                    resId = R.id.manageAccountFragment,
                    args = null,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideDownAnimation,
                    )
                )
            }

            is ExternalScreen.WebViewExternalScreen -> {
                // Title and address are bundled by WebviewActivity.createArguments; no other
                // branch in this method passes arguments.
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
            is ExternalScreen.PlainExternalScreenA -> {
                // This is the same profileContent destination as ProfileNavigator's PlainScreenA,
                // but entered with SlideRightAnimation instead of SlideDownAnimation.
                navController?.navigate(
                    resId = R.id.profileContent,
                    args = null,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideRightAnimation,
                    )
                )
            }
            is ExternalScreen.EmailScreen -> {
                try {
                    // This is the only email branch in these navigators that also passes a subject
                    // and body. An ActivityNotFoundException falls back to emailAlertDialog.
                    appContext.sendEmail(
                        address = screen.address,
                        subject = screen.subject,
                        body = screen.body,
                    )
                } catch (e: ActivityNotFoundException) {
                    navController?.navigate(
                        resId = R.id.emailAlertDialog,
                        args = null,
                        navOptions = navController?.navOptions(),
                    )
                }
            }
        }
    }
}
