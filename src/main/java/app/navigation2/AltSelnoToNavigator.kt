/*
 * Turns a Choice result into a navigation step on the held NavController. setResult casts the
 * incoming Parcelable to Choice, picks a destination id and NavOptions for that choice, then calls
 * navigate with no arguments bundle. The caller must assign navController first. While it is null,
 * every listed choice returns from setResult before navigating, and a value that isn't a Choice
 * does nothing at all.
 */
package app.navigation2

import android.os.Parcelable
import android.util.Log
import app.coordinator2.AnimationSet
import app.modal.Choice
import app.util.navOptions
import com.evratia.android.app.R
import navigation2.NavControllerOwner
import androidx.navigation.NavController

class AltSelnoToNavigator : NavControllerOwner {

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        (screen as? Choice)?.let {
            // Each branch yields a destination and options pair that is destructured here. For
            // example, Choice.Later gives altThinkingRatingFragment with the slide-down set.
            val (destination, options) = when (it) {
                // No is the only choice that opens the activity destination and the only one that
                // uses slide-up animations. All six other listed choices slide down to fragments.
                Choice.No -> {
                    Pair(
                        first = R.id.altSelnoToActivity,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideUpAnimation
                        )
                    )
                }
                Choice.Maybe -> {
                    Pair(
                        first = R.id.altThinkingFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        )
                    )
                }
                Choice.Skip -> {
                    Pair(
                        first = R.id.altFeelingFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        )
                    )
                }
                Choice.Later -> {
                    Pair(
                        first = R.id.altThinkingRatingFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        )
                    )
                }
                Choice.Never -> {
                    Pair(
                        first = R.id.alternativeThoughtFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        )
                    )
                }
                Choice.Always -> {
                    Pair(
                        first = R.id.alternativeThoughtRatingFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        )
                    )
                }
                Choice.Ask -> {
                    Pair(
                        first = R.id.altSummaryFragment,
                        second = (navController ?: return).navOptions(
                            animations = AnimationSet.SlideDownAnimation
                        )
                    )
                }
                else -> {
                    // Choices outside the seven listed are logged at verbose level under this tag
                    // and produce no navigation.
                    Log.v(
                        "AlternativeSelnoToNavigator",
                        "ignoring $it"
                    )
                    // Through this return the else branch has type Nothing, so the when can still
                    // be destructured into a pair.
                    return
                }
            }
            // Reached only after a branch built options from a non-null controller. No arguments
            // bundle is passed to any of these destinations.
            navController?.navigate(destination, null, options)
        }
    }

}
