/*
 * Wraps one tool of a therapy day. Its type string comes with an optional activity model and an
 * optional resource model. In JSON those two properties appear under the keys activityInfo and
 * resourceInfo.
 */
package com.evratia.android.apiservice.model.dayview

import com.evratia.android.api.GetTherapyDayInfoQuery
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Provides mapping between a [GetTherapyDayInfoQuery.Tool] and
 * the [ToolDataModel].
 */
@JsonClass(generateAdapter = true)
data class ToolDataModel(
    @Json(name = "type")
    val type: String,
    @Json(name = "activityInfo")
    val activityDataModel: ActivityDataModel?,
    @Json(name = "resourceInfo")
    val resourceDataModel: ResourceDataModel?
) {
    companion object ToolDataModelFactory {

        /**
         * A null tool yields null, which DayInfoDataModel's mapNotNull then drops. Otherwise type
         * is copied as is. The activity and resource are each passed to their own factory, and
         * whatever those return is stored, including null.
         */
        fun fromResponse(response: GetTherapyDayInfoQuery.Tool?): ToolDataModel? {

            if (response == null) return null

            return ToolDataModel(
                type = response.type,
                activityDataModel = ActivityDataModel.fromResponse(response.activityInfo),
                resourceDataModel = ResourceDataModel.fromResponse(response.resourceInfo)
            )
        }
    }
}
