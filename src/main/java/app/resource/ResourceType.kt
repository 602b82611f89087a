package app.resource

/** The kind of media a resource plays. */
enum class ResourceType(val rawValue: String) {
    Audio("audio"),
    Video("video")
}
