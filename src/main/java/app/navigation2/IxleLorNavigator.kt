package app.navigation2

import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.evratia.android.app.R
import app.coordinator2.AnimationSet
import app.modal.IxleLorScreen
import navigation2.NavControllerOwner
import app.util.navOptions

class IxleLorNavigator: NavControllerOwner {
    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        // Screens other than these three items leave through the else branch without navigating.
        @IdRes val resId: Int = when (screen) {
            IxleLorScreen.Reminder -> R.id.ixleLorModalFragment
            IxleLorScreen.MyGoals -> R.id.myGoalsContentDialog
            IxleLorScreen.All -> R.id.ixleLorAllModalFragment
            else -> return
        }
        // All three targets open with the slide-up animation.
        navController?.navigate(
            resId = resId,
            args = null,
            navOptions = navController?.navOptions(
                animations = AnimationSet.SlideUpAnimation,
            ),
        )
    }

    /**
     * Closes the screen on top (the modal that asked), as the coordinator's dismiss, next and finish do; the
     * controller stays attached for the next screen.
     */
    override fun clearNavController() {
        navController?.popBackStack()
    }

    companion object {
        private val TAG = IxleLorNavigator::class.simpleName
    }
}
