package app.ui.base

import android.app.Activity
import com.evratia.android.app.R

/** The animation an activity transition uses where its AnimationSet names none: the window holds. */
object AnimationDefaults {
    val DEFAULT_ANIMATION: Int = R.anim.hold
}

/**
 * Finishes the transitions of activities opened without an AnimationSet: they leave with the
 * default animation.
 */
class NavigationHelper private constructor() {

    fun onActivityFinished(activity: Activity) {
        activity.overridePendingTransition(AnimationDefaults.DEFAULT_ANIMATION, AnimationDefaults.DEFAULT_ANIMATION)
    }

    companion object {
        val instance = NavigationHelper()
    }
}
