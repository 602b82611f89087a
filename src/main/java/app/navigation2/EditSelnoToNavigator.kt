/*
 * Turns a SelnoToScreen result into a navigation step on the held NavController. PageOne opens the
 * edit activity with slide-up animations. PageTwo, PageThree and Summary move to fragments with
 * slide-down animations. The single navigate call passes a null arguments bundle.
 */
package app.navigation2

import android.os.Parcelable
import android.util.Log
import app.coordinator2.AnimationSet
import app.modal.SelnoToScreen
import app.util.navOptions
import com.evratia.android.app.R
import navigation2.NavControllerOwner
import androidx.navigation.NavController

class EditSelnoToNavigator : NavControllerOwner {

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        (screen as? SelnoToScreen)?.let {
            // A null navController returns from setResult before any navigation. A value that
            // isn't a SelnoToScreen never reaches this point and is not logged.
            val (destination, options) = when (it) {
                // Each branch yields a destination and options pair. For example, Summary gives
                // summaryFragment with the slide-down set.
                SelnoToScreen.PageOne -> {
                    Pair(
                        first = R.id.editSelnoToActivity,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideUpAnimation
                        )
                    )
                }
                SelnoToScreen.PageTwo -> {
                    Pair(
                        first = R.id.feelingFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        )
                    )
                }
                SelnoToScreen.PageThree -> {
                    Pair(
                        first = R.id.thinkingFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        )
                    )
                }
                SelnoToScreen.Summary -> {
                    Pair(
                        first = R.id.summaryFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        )
                    )
                }
                else -> {
                    // An unlisted SelnoToScreen (Intro) is logged at verbose level and nothing
                    // navigates.
                    Log.v(
                        "EditSelnoToNavigator",
                        "ignoring $it"
                    )
                    // Through this return the else branch has type Nothing, so the when can still
                    // be destructured into a pair.
                    return
                }
            }
            // Reached only after a branch read a non-null controller to build its options.
            navController?.navigate(destination, null, options)
        }
    }
}
