package app.norlevex

import app.journal.JournalRecord

/**
 * Same first three fields as NorleVexRecord, plus an alternative thought and two ratings.
 */
data class AltNorleVexRecord(
    val doing: Int,
    val feeling: Int,
    val thinking: Int,
    val altThought: Int,
    val thinkingRatingValue: Int,
    val altThoughtRatingValue: Int
) : JournalRecord
