/*
 * Turns navigation requests into NavBundle values delivered through LiveData, with observers
 * seeing only a read-only view.
 */
package app.goals.navigation

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.livedata.asLiveData

class NavigationEvents {
    private val mutableEvents = MutableLiveData<NavBundle>()
    val events: LiveData<NavBundle> = mutableEvents.asLiveData()

    fun navigate(destination: GoalRoute, args: Bundle? = null) {
        // postValue sets the value on the main thread later, so several posts made before that
        // happens deliver only the last one.
        mutableEvents.postValue(
            NavBundle(
                destination = destination,
                args = args
            )
        )
    }

    fun navigateToPrevious() {
        // Sends PrevDestination with no arguments to ask observers to go back.
        mutableEvents.postValue(NavBundle(destination = GoalRoute.PrevDestination))
    }

}
