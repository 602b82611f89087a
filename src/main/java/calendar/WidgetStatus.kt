/*
 * Widget progress, where Empty has no matching activity record status.
 */
package calendar

import app.activity.ActivityRecordStatus

enum class WidgetStatus  {
    Empty,
    Started,
    Done;

    /**
     * Empty maps to null, so callers must handle a missing status.
     */
    fun toProgressStatus(): ActivityRecordStatus? {
        return when(this) {
            Empty -> null
            Started -> ActivityRecordStatus.Started
            Done -> ActivityRecordStatus.Done
        }
    }
}
