/*
 * Maps a Status result to one of two destinations and navigates there with the slide-up animation
 * set. Any other value returns without navigating, and a null navController also stops before
 * navigate is called.
 */
package app.navigation2

import android.os.Parcelable
import app.coordinator2.AnimationSet
import app.modal.Status
import app.util.navOptions
import com.evratia.android.app.R
import navigation2.NavControllerOwner
import androidx.navigation.NavController

class ConfigurableAlnoRoNavigator : NavControllerOwner {

    override var navController: NavController? = null

    override fun setResult(screen: Parcelable) {
        val destination = when (screen) {
            Status.Active -> {
                R.id.configurableAlnoRoActivity
            }
            Status.Inactive -> {
                R.id.configurableAlnoRoModal
            }
            else -> return
        }
        val options = (navController ?: return).navOptions(
            animations = AnimationSet.SlideUpAnimation
        )
        navController?.navigate(destination, null, options)
    }
}
