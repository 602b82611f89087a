/*
 * Marks a calendar day's state; fromActivityStatus maps a Started record to Pending and a Done one
 * to Done.
 */
package calendar3

import app.activity.ActivityRecordStatus

enum class DayState {
    Done,
    Pending,
    Empty,
    OutOfBounds;

    companion object {
        fun fromActivityStatus(activityStatus: ActivityRecordStatus): DayState =
            when (activityStatus) {
                ActivityRecordStatus.Started -> Pending
                ActivityRecordStatus.Done -> Done
            }
    }
}
