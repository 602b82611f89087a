package input

/** Names one session of a therapy, to read its progress detail. */
data class ProgressDetailInput(
    val therapyName: String,
    val therapyVersion: String,
    val session: String,
)
