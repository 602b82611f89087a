/*
 * Turns an EmotionsScreen result into a navigation step. setResult builds a triple of destination,
 * options and optional arguments for the screen, destructures it, and passes all three to
 * navigate. The paging and summary screens use null arguments, and only JournalExamples supplies a
 * bundle. A null navController makes each listed branch return from setResult before navigate, so
 * the caller must assign it first.
 */
package app.navigation2

import android.os.Parcelable
import android.util.Log
import androidx.core.os.bundleOf
import app.coordinator2.AnimationSet
import app.coordinator2.JournalKey
import app.journal.JournalType
import app.modal.EmotionsScreen
import app.util.navOptions
import com.evratia.android.app.R
import navigation2.NavControllerOwner
import androidx.navigation.NavController

class EditEmotionsNavigator : NavControllerOwner {

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        (screen as? EmotionsScreen)?.let {
            // For example, PageTwo yields editEmotionFeelingCausesFragment, slide-down options and
            // null args, so navigate receives no bundle.
            val (destination, options, args) = when (it) {
                // PageOne and JournalExamples open activity destinations with the slide-up set.
                // PageTwo, PageThree and Summary move to fragments with the slide-down set.
                EmotionsScreen.PageOne -> {
                    Triple(
                        first = R.id.editEmotionsActivity,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideUpAnimation
                        ),
                        third = null
                    )
                }
                EmotionsScreen.PageTwo -> {
                    Triple(
                        first = R.id.editEmotionFeelingCausesFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        ),
                        third = null
                    )
                }
                EmotionsScreen.PageThree -> {
                    Triple(
                        first = R.id.editEmotionPostiveImprovementFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        ),
                        third = null
                    )
                }
                EmotionsScreen.Summary -> {
                    Triple(
                        first = R.id.editEmotionSummaryFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        ),
                        third = null
                    )
                }
                EmotionsScreen.JournalExamples -> {
                    // The examples screen learns which journal type to show through the journal_type
                    // key.
                    val bundle = bundleOf(
                        JournalKey.JournalType.getKey() to JournalType.EmotionsRecord
                    )
                    // The bundle built above holds only JournalType.EmotionsRecord under the
                    // JournalKey.JournalType key. It is the only data this navigator passes to any
                    // destination.
                    Triple(
                        first = R.id.journalExamplesActivity,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideUpAnimation
                        ),
                        third = bundle
                    )
                }
                else -> {
                    // An unlisted EmotionsScreen is logged and ignored. A value that isn't an
                    // EmotionsScreen is dropped without logging.
                    Log.v(
                        "EditEmotionsNavigator",
                        "ignoring $it"
                    )
                    // Through this return the else branch has type Nothing, which lets the when
                    // still destructure into a triple.
                    return
                }
            }
            // This call runs only when a branch produced a triple, and args is null except for
            // JournalExamples.
            navController?.navigate(destination, args, options)
        }
    }
}
