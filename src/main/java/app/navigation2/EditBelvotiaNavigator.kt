/*
 * Routes ActivityRoute results for belvotia editing. ActivityInit opens the edit activity and
 * ActivityStart opens the add-goals fragment, both with the slide-up set. Every other
 * ActivityRoute is only logged at verbose level.
 */
package app.navigation2

import android.os.Parcelable
import android.util.Log
import app.coordinator2.AnimationSet
import app.destination.ActivityRoute
import app.util.navOptions
import com.evratia.android.app.R
import com.evratia.android.app.ui.belvotia.edit.EditBelvotiaActivity
import navigation2.NavControllerOwner
import androidx.navigation.NavController

class EditBelvotiaNavigator : NavControllerOwner {

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        // Any Parcelable that isn't an ActivityRoute throws ClassCastException at this cast and
        // never reaches the log branch.
        screen as ActivityRoute
        when (screen) {
            is ActivityRoute.ActivityInit -> {
                // ActivityInit carries the belvotiaActivityType, which is forwarded to the activity in its
                // bundle.
                val bundle = EditBelvotiaActivity.toBundle(belvotiaActivityType = screen.belvotiaActivityType)
                val options = (navController ?: return).navOptions(
                    animations = AnimationSet.SlideUpAnimation
                )
                navController?.navigate(R.id.editBelvotiaActivity, bundle, options)
            }

            ActivityRoute.ActivityStart -> {
                // Options are built inline, so a null navController returns before navigate runs.
                navController?.navigate(R.id.addGoalsFragment, null, (navController ?: return).navOptions(
                    animations = AnimationSet.SlideUpAnimation
                ))
            }

            else -> Log.v("EditBelvotiaNavigator", "ignoring $screen")
        }
    }
}
