package app.therapy.input

/** Names one content of a therapy: the therapy's name and version, and the content's name. */
data class ContentNameInput(
    val therapyName: String,
    val therapyVersion: String,
    val name: String,
)
