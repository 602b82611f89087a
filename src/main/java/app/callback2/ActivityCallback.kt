/*
 * Listener that is told which activity type and module type were chosen.
 */
package app.callback2

import app.activity2.ActivityType
import app.activity2.ModuleType

interface ActivityCallback {
    fun onActivitySelected(activity: ActivityType, module: ModuleType)
}
