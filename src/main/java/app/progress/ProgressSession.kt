/*
 * Pairs a session name with a progress amount.
 */
package app.progress

class ProgressSession(
    val sessionName: String,
    val progressAmount: Double,
) {
    // Sessions are equal by name only.
    override fun equals(other: Any?): Boolean {
        return (other as? ProgressSession)?.let {
            sessionName == it.sessionName
        } ?: false
    }

    /**
     * Hashing only the name matches equals, so hashed sets keep one session per name.
     */
    override fun hashCode(): Int {
        return sessionName.hashCode()
    }
}
