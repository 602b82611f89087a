/*
 * Maps between the app's trigger kinds and the API enum's raw strings and values; anything
 * unmatched becomes Unknown.
 */
package app.therapy.model

enum class TriggerType {
    Banner,
    Overlay,
    Unknown;

    fun getRawValue(): String = when (this) {
        Banner -> app.model2.TriggerType.banner.rawValue
        Overlay -> app.model2.TriggerType.overlay_modal.rawValue
        Unknown -> app.model2.TriggerType.UNKNOWN__.rawValue
    }

    companion object {
        /**
         * Searches all values for a matching raw string; an unmatched string, or none at all,
         * yields Unknown.
         */
        fun fromRaw(raw: String): TriggerType = values().find {
            it.getRawValue() == raw
        } ?: Unknown

        /**
         * The when has a branch for each of the three API constants.
         */
        fun fromRawTriggerType(triggerTypeEnum: app.model2.TriggerType): TriggerType = when (triggerTypeEnum) {
            app.model2.TriggerType.overlay_modal -> Overlay
            app.model2.TriggerType.banner -> Banner
            app.model2.TriggerType.UNKNOWN__ -> Unknown
        }
    }
}
