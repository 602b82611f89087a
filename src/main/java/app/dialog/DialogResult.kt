package app.dialog

import app.activity.ActivityModel

/**
 * Result of a dialog.
 *
 * @param shouldDismiss flag for whether or not the view should be dismissed
 */
sealed class DialogResult(val shouldDismiss: Boolean) {

    /**
     * The user asked for later.
     */
    object Later: DialogResult(true)

    /**
     * The user closed the dialog.
     */
    object Closed: DialogResult(true)

    /**
     * The user recorded activity.
     */
    class ActivityShown(val activityModel: ActivityModel): DialogResult(true)

    /**
     * The user skipped the opportunity to record activity.
     */
    object Skipped: DialogResult(true)
}
