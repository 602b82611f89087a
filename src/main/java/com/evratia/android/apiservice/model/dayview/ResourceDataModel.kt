/*
 * Describes a resource attached to a tool, and converts the query's ResourceInfo into it. Moshi
 * handles the JSON form. The companion factory turns a partial response into either a complete
 * model or null.
 */
package com.evratia.android.apiservice.model.dayview

import com.evratia.android.api.GetTherapyDayInfoQuery
import app.model2.ResourceType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceDataModel(
    val name: String,
    val title: String,
    val resourceType: String,
    val url: String,
    val thumbImageName: String?

) {
    companion object ResourceDataModelFactory {

        /**
         * Returns null when the response, its title, its name or its url is null. A missing
         * resourceType falls back to the raw value of ResourceType.UNKNOWN__. thumbImageName is
         * passed through and may stay null.
         */
        fun fromResponse(response: GetTherapyDayInfoQuery.ResourceInfo?): ResourceDataModel? {

            if (response == null) return null

            return response.title?.let {
                response.name?.let { it1 ->
                    response.url?.let { it2 ->
                        ResourceDataModel(
                            name = it1,
                            title = it,
                            resourceType = response.resourceType?.rawValue ?: ResourceType.UNKNOWN__.rawValue,
                            url = it2,
                            thumbImageName = response.thumbImageName
                        )
                    }
                }
            }
        }
    }
}
