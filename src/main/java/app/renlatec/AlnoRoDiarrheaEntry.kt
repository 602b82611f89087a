/*
 * Holds an optional number of times and an optional number of accidents for one diarrhea entry,
 * compared, hashed and printed by value.
 */
package app.renlatec

class AlnoRoDiarrheaEntry(
    val numberOfTimes: Int? = null,
    val numberOfAccidents: Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlnoRoDiarrheaEntry) return false

        if (numberOfTimes != other.numberOfTimes) return false
        if (numberOfAccidents != other.numberOfAccidents) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes as 31 * first + second with null as 0, so (1, 2) hashes to 33.
        var result = numberOfTimes?.hashCode() ?: 0
        result = 31 * result + (numberOfAccidents?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlnoRoDiarrheaEntry(" +
            "numberOfTimes=$numberOfTimes, " +
            "numberOfAccidents=$numberOfAccidents)"
    }
}
