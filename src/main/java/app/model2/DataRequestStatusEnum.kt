package app.model2

import fu.t_2
import app.graphql.adapter.m_2

enum class DataRequestStatusEnum constructor(val rawValue: String) {
    PENDING("PENDING"), COMPLETED("COMPLETED"), UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * This list names only PENDING and COMPLETED, leaving out UNKNOWN__.
         */
        val type = m_2("DataRequestStatusEnum", t_2.m("PENDING", "COMPLETED"))

        fun fromRawValue(rawValue: String): DataRequestStatusEnum {
            for (e: DataRequestStatusEnum in DataRequestStatusEnum.values()) {
                if (e.rawValue == rawValue) {
                    return e
                }
            }
            // Unrecognised strings fall back here rather than raising an error.
            return UNKNOWN__
        }
    }
}
