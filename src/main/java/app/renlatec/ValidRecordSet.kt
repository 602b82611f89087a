/*
 * Pairs a start date with a list of activity records and hands back that same list instance as the
 * journal source's entries.
 */
package app.renlatec

import app.activity.ActivityRecord
import app.activity2.ConfigPayload
import app.journal.JournalEntrySource
import java.util.Date

class ValidRecordSet(
    val validStartDate: Date,
    private val recordList: List<ActivityRecord>
) : ConfigPayload, JournalEntrySource {

    override val entries: List<ActivityRecord>
        get() = recordList
}
