package app.norlevex

import app.journal.JournalRecord

/**
 * Same first three fields as NorleVexRecord, plus an alternative thought and two ratings.
 */
data class AltNorleVexRecord(
    val doingResId: Int,
    val feelingResId: Int,
    val thinkingResId: Int,
    val altThoughtResId: Int,
    val thinkingRatingValue: Int,
    val altThoughtRatingValue: Int
) : JournalRecord
