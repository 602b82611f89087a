/*
 * Maps content sub-types to the event names reported for them.
 */
package app.content2

enum class ContentEvent(val description: String) {
    ContentComplete("content_completed"),
    ContentStarted("content_started");

    companion object {
        /**
         * Only Completed and Started have an event; Custom and any other sub-type give null.
         */
        fun fromSubType(subType: ContentSubType): ContentEvent? {
            return when (subType) {
                ContentSubType.Completed -> ContentComplete
                ContentSubType.Started   -> ContentStarted
                else                     -> null
            }
        }
    }
}
