package app.model2

import fu.t_2
import app.graphql.adapter.m_2

/**
 * Same raw values as DataRequestType, but a separate type; converting between them goes through
 * rawValue.
 */
enum class DataRequestTypeEnum constructor(val rawValue: String) {
    DELETE("DELETE"), PROVIDE("PROVIDE"), UNKNOWN__("UNKNOWN__");

    companion object {
        val type = m_2("DataRequestTypeEnum", t_2.m("DELETE", "PROVIDE"))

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
