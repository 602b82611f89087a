/*
 * Holds a journal record's title, paragraphs, feeling, causes and improvement as Int values.
 */
package app.feedback

import app.journal.JournalRecord

class ReflectionNote(
    val title: Int,
    val bodyParagraphs: List<Int>,
    val feeling: Int,
    val causes: Int,
    val positiveImprovement: Int,
) : JournalRecord
