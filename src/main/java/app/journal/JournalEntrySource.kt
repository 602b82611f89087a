/*
 * Exposes a list of journal entries that can each serialize themselves.
 */
package app.journal

interface JournalEntrySource {
    val entries: List<JournalJsonConvertible>
}
