/*
 * Holds an optional attempt count and an optional straining time for one constipation entry, with
 * value equality over both fields, so two entries match when each pair is equal or both null.
 */
package app.renlatec

class AlnoRoConstipationEntry(
    val numberOfAttempts: Int? = null,
    val timeSpentStraining: Int? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlnoRoConstipationEntry) return false

        if (numberOfAttempts != other.numberOfAttempts) return false
        if (timeSpentStraining != other.timeSpentStraining) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, so (null, 5) and (0, 5) share a hash even though equals tells
        // them apart.
        var result = numberOfAttempts?.hashCode() ?: 0
        result = 31 * result + (timeSpentStraining?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlnoRoConstipationEntry(" +
            "numberOfAttempts=$numberOfAttempts, " +
            "timeSpentStraining=$timeSpentStraining)"
    }
}
