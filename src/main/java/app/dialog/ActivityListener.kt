package app.dialog

import app.activity.ActivityModel

/**
 * A listener interface to generically pass through activity values.
 */
interface ActivityListener {

    /**
     * Pass through for onActivity call.
     *
     * @param activityModel The given activity model that was recorded.
     */
    fun onActivity(activityModel: ActivityModel)
}
