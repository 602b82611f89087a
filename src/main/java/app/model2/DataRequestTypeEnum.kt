/*
 * Parses data request type strings into constants by a linear search over values() and falls back
 * to UNKNOWN__, so unrecognized input never throws.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class DataRequestTypeEnum constructor(val rawValue: String) {
    /**
     * UNKNOWN__ is matched directly only by its own raw string, as in fromRawValue("UNKNOWN__").
     */
    DELETE("DELETE"), PROVIDE("PROVIDE"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type = EnumType("DataRequestTypeEnum", listOf("DELETE", "PROVIDE"))

        fun fromRawValue(rawValue: String): DataRequestTypeEnum {
            for (e: DataRequestTypeEnum in DataRequestTypeEnum.values()) {
                if (e.rawValue == rawValue) {
                    return e
                }
            }
            return UNKNOWN__
        }
    }
}
