/*
 * Maps a raw tool type string to its enum entry; an unmatched string yields Unknown.
 */
package app.toolinfo

enum class ToolType(val rawValue: String) {

    Activity("activity"),
    Resource("resource"),

    Unknown("");

    companion object {
        fun fromRaw(raw: String): ToolType {
            return values().find { it.rawValue == raw } ?: Unknown
        }
    }
}
