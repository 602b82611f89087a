package com.evratia.android.therapycontext.model.hydrate.formfield

/**
 * Form field presentation style.
 */
enum class PresentationStyle(val rawValue: String) {
    /** Modal-presented form field. */
    Modal("modal"),

    /** Default, standard embedded form content. */
    Default("default");

    companion object {
        /**
         * Maps a presentation-style string onto a `PresentationStyle`.
         * Unknown values fall back to [Default].
         */
        fun fromRawValue(rawValue: String?): PresentationStyle {
            // Matching is exact and case-sensitive, so null, "Modal" or any unknown string yields
            // Default.
            return values().firstOrNull { it.rawValue == rawValue } ?: Default
        }
    }
}
