/*
 * Routes an UnlockState result to the next screen on the attached controller. The target is the
 * host activity, the SelnoTo fragment, the journal examples activity, or the alternative thought
 * modal. Two branches read isAlternativeUnlocked: one builds the host destination and one picks
 * the journal type. The other two branches navigate without arguments. A null controller turns
 * every branch into a no-op.
 */
package app.navigation2

import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.evratia.android.app.R
import com.evratia.android.app.ui.ActivityHostActivity
import app.coordinator2.JournalKey
import app.coordinator2.AnimationSet
import app.journal.JournalType
import app.modal.UnlockState
import navigation2.NavControllerOwner
import app.screen.BelvotiaDestination
import app.util.navOptions

class SelnoToNavigator: NavControllerOwner {
    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        // The early return drops other screen types. It also smart-casts screen, so the when below
        // can match only UnlockState cases.
        if (screen !is UnlockState) return

        when (screen) {
            is UnlockState.AlternativeUnlocked -> {
                // The flag is passed unchanged into AlternativeBelvotia, so the host activity
                // sees the same unlock state.
                val data = screen.isAlternativeUnlocked
                val args = ActivityHostActivity.toBundle(BelvotiaDestination.AlternativeBelvotia(data))

                navController?.navigate(
                    resId = R.id.activityHostActivity,
                    args = args,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideUpAnimation,
                    ),
                )
            }
            is UnlockState.DefaultState -> {
                // The default state reopens the SelnoTo fragment with the helper's defaults and no
                // slide-up animation.
                navController?.navigate(
                    resId = R.id.selnoToFragment,
                    args = null,
                    navOptions = navController?.navOptions(),
                )
            }
            is UnlockState.ExamplesList -> {
                // An unlocked alternative selects AltSelnoTo examples. Otherwise the plain
                // SelnoTo examples are shown.
                val type = if (screen.isAlternativeUnlocked) JournalType.AltSelnoTo else JournalType.SelnoTo
                val args = bundleOf(JournalKey.JournalType.getKey() to type)
                // Unlike the emotions journal route, this one slides up.
                navController?.navigate(
                    resId = R.id.journalExamplesActivity,
                    args = args,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideUpAnimation,
                    ),
                )
            }
            is UnlockState.HiddenState -> {
                // The hidden state opens the alternative thought modal without arguments.
                navController?.navigate(
                    resId = R.id.alternativeThoughtModalFragment,
                    args = null,
                    navOptions = navController?.navOptions(),
                )
            }
        }
    }

    companion object
}
