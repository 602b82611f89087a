package app.navigation2

import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavController
import com.evratia.android.app.R
import app.coordinator2.AnimationSet
import modal.PracticeReminderItem
import navigation2.NavControllerOwner
import app.util.navOptions

class IxleLorNavigator: NavControllerOwner {
    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        // Screens other than these three items leave through the else branch without navigating.
        @IdRes val resId: Int = when (screen) {
            PracticeReminderItem.ReminderModal -> R.id.ixleLorModalFragment
            PracticeReminderItem.GoalsDialog -> R.id.myGoalsContentDialog
            is PracticeReminderItem.AllModal -> R.id.ixleLorAllModalFragment
            else -> return
        }
        // All three targets open with the slide-up animation.
        navController?.navigate(
            resId = resId,
            args = null,
            navOptions = navController?.navOptions(
                animation = AnimationSet.SlideUpAnimation,
            ),
        )
    }

    companion object {
        private val TAG = IxleLorNavigator::class.simpleName
    }
}
