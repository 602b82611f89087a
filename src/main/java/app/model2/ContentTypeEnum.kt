/*
 * Maps the raw strings "resource" and "assessment" to enum constants and returns UNKNOWN__ for any
 * other string, so unrecognized input never throws.
 */
package app.model2

import com.apollographql.apollo3.api.EnumType

enum class ContentTypeEnum constructor(val rawValue: String) {
    resource("resource"), assessment("assessment"), UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * UNKNOWN__ is left out of the declared value list.
         */
        val type = EnumType("ContentTypeEnum", listOf("resource", "assessment"))

        fun fromRawValue(rawValue: String): ContentTypeEnum {
            for (e: ContentTypeEnum in ContentTypeEnum.values()) {
                if (e.rawValue == rawValue) {
                    return e
                }
            }
            return UNKNOWN__
        }
    }
}
