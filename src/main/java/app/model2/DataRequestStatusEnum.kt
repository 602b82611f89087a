/*
 * Converts raw status strings to constants by scanning values() in declaration order, with an
 * exact, case-sensitive match on rawValue.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class DataRequestStatusEnum constructor(val rawValue: String) {
    PENDING("PENDING"), COMPLETED("COMPLETED"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type = EnumType("DataRequestStatusEnum", listOf("PENDING", "COMPLETED"))

        fun fromRawValue(rawValue: String): DataRequestStatusEnum {
            for (e: DataRequestStatusEnum in DataRequestStatusEnum.values()) {
                if (e.rawValue == rawValue) {
                    return e
                }
            }
            // Reached when nothing matches, for example "pending" in lowercase.
            return UNKNOWN__
        }
    }
}
