/*
 * Models a therapy resource for Moshi, with name, type and title required and props carrying the
 * DataToString qualifier; the companion builds one from a layout-context query resource.
 */
package com.evratia.android.apiservice.model.therapy.hydrated

import com.evratia.android.api.GetLayoutContextQuery
import com.evratia.android.core.json.DataToString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TherapyHydratedModel(

    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "prerequisites")
    val prerequisites: List<String>?,
    @Json(name = "props")
    @DataToString
    val props: String?
) {
    companion object {
        /**
         * Copies name, title and props straight across and uses the enum's raw value for type;
         * description becomes an empty string and prerequisites an empty list, not null.
         */
        fun fromData(data: GetLayoutContextQuery.Resource): TherapyHydratedModel {
            return TherapyHydratedModel(
                data.name,
                data.type.rawValue,
                data.title,
                "",
                emptyList(),
                data.props
            )
        }
    }
}
