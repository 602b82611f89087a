/*
 * Turns a ModalItem result into one navigation call on the attached NavController. The target is
 * the host activity, the AlnoRo fragment, or one of two modal fragments, and each modal gets an
 * argument bundle from its own createArguments. A screen that matches no branch is ignored.
 */
package app.navigation2

import android.os.Parcelable
import androidx.navigation.NavController
import com.evratia.android.app.R
import com.evratia.android.app.ui.ActivityHostActivity
import com.evratia.android.app.ui.alnoro.modal.AlnoRoBathroomModalFragment
import com.evratia.android.app.ui.alnoro.modal.AlnoRoMealModalFragment
import app.coordinator2.AnimationSet
import app.modal.ModalItem
import navigation2.NavControllerOwner
import app.screen.BelvotiaDestination
import app.util.navOptions

class AlnoRoNavigator : NavControllerOwner {
    /**
     * Set from outside by the owner of the navigation graph. While it is null, every branch of
     * setResult does nothing, because each call goes through a safe call.
     */
    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        when (screen) {
            // ClosedModal and SkippedModal are matched by equality, so only those exact instances
            // reach these branches. A close returns to the host activity on the Home destination
            // and slides up.
            ModalItem.ClosedModal -> {
                val args = ActivityHostActivity.toBundle(BelvotiaDestination.Home)
                navController?.navigate(
                    resId = R.id.activityHostActivity,
                    args = args,
                    navOptions = navController?.navOptions(
                        animations = AnimationSet.SlideUpAnimation,
                    ),
                )
            }
            ModalItem.SkippedModal -> {
                // A skip reopens the AlnoRo fragment with no arguments. It passes homeFragment and
                // false positionally to the navOptions helper.
                navController?.navigate(
                    resId = R.id.alnoRoFragment,
                    args = null,
                    navOptions = navController?.navOptions(
                        R.id.homeFragment,
                        false,
                    ),
                )
            }
            is ModalItem.BathroomModal -> {
                // inputOneValue feeds inputFieldOne and inputTwoValue feeds inputFieldTwo. Swapping
                // them swaps the two checkboxes.
                val args = AlnoRoBathroomModalFragment.createArguments(
                    type = screen.type,
                    inputFieldOne = screen.inputOneValue,
                    inputFieldTwo = screen.inputTwoValue,
                )
                navController?.navigate(
                    resId = R.id.alnoRoBathroomModalFragment,
                    args = args,
                    navOptions = navController?.navOptions(),
                )
            }
            is ModalItem.MealModal -> {
                // The meal size and time from the result go into the meal modal's arguments under
                // the names mealSelected and dateTimeInfo.
                val args = AlnoRoMealModalFragment.createArguments(
                    type = screen.type,
                    mealSelected = screen.mealSize,
                    dateTimeInfo = screen.mealTime,
                )
                navController?.navigate(
                    resId = R.id.alnoRoMealModalFragment,
                    args = args,
                    navOptions = navController?.navOptions(),
                )
            }
        }
    }

    companion object {
        private val TAG = AlnoRoNavigator::class.simpleName
    }
}
