/*
 * Maps a ProcessEmotionsModal result onto one of three targets on the attached controller. These
 * are the host activity opened on the Close destination, the emotions list fragment, and the
 * journal examples activity. Nothing happens while navController is null, since every call goes
 * through a safe call.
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
import app.modal.ProcessEmotionsModal
import navigation2.NavControllerOwner
import app.screen.BelvotiaDestination
import app.util.navOptions

class EmotionsNavigator : NavControllerOwner {
    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        // Other screen types are ignored. The check also lets the when below match only
        // ProcessEmotionsModal cases.
        if (screen !is ProcessEmotionsModal) return

        when (screen) {
            is ProcessEmotionsModal.Root -> {
                // The root opens the host activity with the Close destination,
                // sliding up.
                val args = ActivityHostActivity.toBundle(BelvotiaDestination.Close)
                navController?.navigate(
                    resId = R.id.activityHostActivity,
                    args = args,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideUpAnimation,
                    ),
                )
            }
            is ProcessEmotionsModal.Records -> {
                // The list fragment takes no arguments and calls navOptions with no arguments, so
                // it gets no slide-up animation.
                navController?.navigate(
                    resId = R.id.processEmotionsListFragment,
                    args = null,
                    navOptions = navController?.navOptions(),
                )
            }
            is ProcessEmotionsModal.Closed -> {
                // The journal examples activity learns which journal to show from one bundle
                // entry. Its key comes from JournalKey.JournalType and its value is
                // EmotionsRecord.
                val args = bundleOf(
                    JournalKey.JournalType.getKey() to JournalType.EmotionsRecord,
                )
                navController?.navigate(
                    resId = R.id.journalExamplesActivity,
                    args = args,
                    navOptions = navController?.navOptions(),
                )
            }
        }
    }

    companion object
}
