package com.evratia.android.therapycontext.model.hydrate.formfield

/**
 * Layout orientation.
 */
enum class Orientation(val rawValue: String) {
    /**
     * Vertical orientation (Default)
     */
    Vertical("vertical"),

    /**
     * Horizontal orientation.
     */
    Horizontal("horizontal");

    companion object {
        /**
         * Default orientation.
         */
        val default = Vertical

        /**
         * Builds the Orientation type from a raw String value.
         */
        fun fromRawValue(rawValue: String?): Orientation {
            // Matching is exact and case-sensitive on rawValue.
            for (type in values()) if (type.rawValue == rawValue) return type

            // Null or unrecognised input, including "Vertical" with a capital letter, falls back
            // to Vertical.
            return default
        }
    }
}
