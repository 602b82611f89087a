/*
 * Describes a component with an id, name, trigger type, subtype and props string. It is built from
 * one of three query result types or parsed from JSON. The trigger type either comes from the raw
 * "type" string through a parameter default or is passed in directly. The three factories pass it
 * directly from each query's type and leave rawTriggerType null.
 */
package com.evratia.android.apiservice.model.response

import app.therapy.model.TriggerType
import com.evratia.android.api.GetAllTriggersQuery
import com.evratia.android.api.GetDashboardInfoQuery
import com.evratia.android.api.GetToolkitDataQuery
import com.evratia.android.core.json.DataToString
import com.evratia.android.core.json.DataToStringAdapter
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.core.livedata.fromJsonOrNull

@JsonClass(generateAdapter = true)
data class ComponentResponse(
    val uid : String,
    val name : String,
    @Json(name = "type") val rawTriggerType: String? = null,
    val triggerType: TriggerType = TriggerType.fromRaw(rawTriggerType ?: ""),
    val subType : String,
    @DataToString
    val props : String?
) {
    companion object Factory {
        fun fromSearchData(data: GetAllTriggersQuery.Trigger): ComponentResponse {
            return ComponentResponse(
                uid = data.uid,
                name = data.name,
                triggerType = TriggerType.fromRawTriggerType(data.type),
                subType = data.subType,
                props = data.props
            )
        }
        fun fromQueryData(data: GetDashboardInfoQuery.Component): ComponentResponse {
            return ComponentResponse(
                uid = data.uid,
                name = data.name,
                triggerType = TriggerType.fromRawTriggerType(data.type),
                subType = data.subType,
                props = data.props
            )
        }
        fun fromUpdateData(data: GetToolkitDataQuery.Component): ComponentResponse {
            return ComponentResponse(
                uid = data.uid,
                name = data.name,
                triggerType = TriggerType.fromRawTriggerType(data.type),
                subType = data.subType,
                props = data.props
            )
        }
        fun fromJson(jsonString: String): ComponentResponse? {
            // A new Moshi is built on each call with DataToStringAdapter added, so the qualified
            // props adapter can be resolved. The lookup then finds ComponentResponseJsonAdapter
            // through the JsonClass annotation.
            val moshi = Moshi.Builder().add(DataToStringAdapter()).build()
            val jsonAdapter = moshi.adapter(ComponentResponse::class.java)
            return jsonAdapter.fromJsonOrNull(jsonString)
        }
    }
}
