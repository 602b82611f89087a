package app.alnoro

import app.activity.ActivityRecord

/**
 * Told of each diary entry that the store receives, so the screen can update that day.
 */
interface AlnoRoListener {
    fun updateEntry(entry: ActivityRecord)
}
