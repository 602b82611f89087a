/*
 * Sends a Destination result to one of two places. Closed opens the host activity on the symptoms
 * Belvotia destination with the slide-up animation. Open opens the symptom Belvotia fragment with
 * the helper's defaults. While navController is null, neither branch navigates.
 */
package app.navigation2

import android.os.Parcelable
import androidx.navigation.NavController
import com.evratia.android.app.R
import com.evratia.android.app.ui.ActivityHostActivity
import app.coordinator2.AnimationSet
import app.destination.Destination
import belvotia.BelvotiaType
import navigation2.NavControllerOwner
import app.screen.BelvotiaDestination
import app.util.navOptions

class SymptomsBelvotiaNavigator : NavControllerOwner {
    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        // Only Destination values are accepted. Any other Parcelable makes this cast throw
        // ClassCastException.
        when (screen as Destination) {
            is Destination.Closed -> {
                val args = ActivityHostActivity.toBundle(
                    BelvotiaDestination.Belvotia(BelvotiaType.SymptomsBelvotia)
                )
                navController?.navigate(
                    resId = R.id.activityHostActivity,
                    args = args,
                    navOptions = navController?.navOptions(animations = AnimationSet.SlideUpAnimation),
                )
            }
            // Open is compared by equality and shows the fragment with no arguments. Closed leads
            // to the host activity instead.
            Destination.Open -> {
                navController?.navigate(
                    resId = R.id.symptomBelvotiaFragment,
                    args = null,
                    navOptions = navController?.navOptions(),
                )
            }
        }
    }

    companion object
}
