package app.model2

import fu.t_2
import app.graphql.adapter.m_2

enum class ContentTypeEnum constructor(val rawValue: String) {
    resource("resource"), assessment("assessment"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type = m_2("ContentTypeEnum", t_2.m("resource", "assessment"))

        /**
         * Exact, case-sensitive match on rawValue; any unlisted string yields UNKNOWN__ instead of
         * throwing.
         */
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
