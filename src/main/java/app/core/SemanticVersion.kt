/*
 * Parses a dotted version string into major, minor and patch numbers and orders versions by those
 * parts in that priority, while equality and hashing use the raw string instead.
 */
package app.core

class SemanticVersion(
    val versionString: String,
) : Comparable<SemanticVersion> {
    private val major: Int
    private val minor: Int
    private val patch: Int

    /**
     * Only the first three dot-separated parts are read, so "2.x.7.1" parses to 2, 0, 7.
     */
    init {
        var majorPart = 0
        var minorPart = 0
        var patchPart = 0
        // Missing or non-numeric parts count as 0
        versionString.split(".").forEachIndexed { index, versionPart ->
            when (index) {
                0 -> majorPart = versionPart.toIntOrNull() ?: 0
                1 -> minorPart = versionPart.toIntOrNull() ?: 0
                2 -> patchPart = versionPart.toIntOrNull() ?: 0
            }
        }
        major = majorPart
        minor = minorPart
        patch = patchPart
    }

    /**
     * Returns the difference of the first part that differs, so 1.4.0 against 1.2.9 gives 4 - 2 =
     * 2. Callers should rely only on the sign.
     */
    override fun compareTo(other: SemanticVersion): Int =
        when {
            major != other.major -> major - other.major
            minor != other.minor -> minor - other.minor
            else -> patch - other.patch
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SemanticVersion) return false
        if (versionString != other.versionString) return false
        return true
    }

    override fun hashCode(): Int = versionString.hashCode()

    override fun toString(): String = "SemanticVersion(versionString=$versionString)"
}
