package emotions.examples

import app.journal.JournalRecord

/** One emotion record example: string resource ids of its title, message paragraphs and card values. */
data class EmotionRecordExample(
    val title: Int,
    val messages: List<Int>,
    val feeling: Int,
    val cause: Int,
    val improvement: Int
) : JournalRecord
