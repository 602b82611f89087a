/*
 * Publishes navigation requests as LiveData: navigate and navigateBack post a NavBundle, with
 * PrevDestination standing for going back, and clear resets the value to null.
 */
package auth.navigation

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.livedata.asLiveData

/**
 * Holds the latest navigation request, the [AuthDestination] with its arguments, as [LiveData].
 *
 */
class DestinationNavigator() {
    private val mutableDestination = MutableLiveData<NavBundle?>()
    val destination: LiveData<NavBundle?> = mutableDestination.asLiveData()
    fun navigate(destination: AuthDestination, bundle: Bundle? = null) {
        // setValue must be called on the main thread.
        mutableDestination.setValue(NavBundle(destination, bundle))
    }

    fun navigateBack() {
        mutableDestination.setValue(NavBundle(AuthDestination.PrevDestination, null))
    }

    fun clear() {
        mutableDestination.setValue(null)
    }

}
