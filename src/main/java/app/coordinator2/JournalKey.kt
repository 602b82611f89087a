/*
 * Wraps string keys for journal parameters; getKey returns each constant's raw string.
 */
package app.coordinator2

enum class JournalKey(private val key: String) {
    JournalType("journal_type");

    fun getKey(): String {
        return key
    }
}
