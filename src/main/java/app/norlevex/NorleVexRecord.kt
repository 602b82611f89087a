/*
 * A journal record made of three integer entries.
 */
package app.norlevex

import app.journal.JournalRecord

data class NorleVexRecord(
    val doing: Int,
    val feeling: Int,
    val thinking: Int
) : JournalRecord
