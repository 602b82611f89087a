package app.model2

import fu.t_2
import app.graphql.adapter.m_2

enum class DataRequestType constructor(val rawValue: String) {
    DELETE("DELETE"), PROVIDE("PROVIDE"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type = m_2("DataRequestType", t_2.m("DELETE", "PROVIDE"))

        /**
         * Case-sensitive: "delete" returns UNKNOWN__, as does anything besides DELETE, PROVIDE or
         * UNKNOWN__.
         */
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
