/*
 * Maps "DELETE" and "PROVIDE" to constants and returns UNKNOWN__ for any unmatched string rather
 * than failing.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class DataRequestType constructor(val rawValue: String) {
    DELETE("DELETE"), PROVIDE("PROVIDE"), UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * DataRequestTypeEnum declares this same value list under another type name.
         */
        val type = EnumType("DataRequestType", listOf("DELETE", "PROVIDE"))

        fun fromRawValue(rawValue: String): DataRequestType {
            for (e: DataRequestType in DataRequestType.values()) {
                if (e.rawValue == rawValue) {
                    return e
                }
            }
            return UNKNOWN__
        }
    }
}
