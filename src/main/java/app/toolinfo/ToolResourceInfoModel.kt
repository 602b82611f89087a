/*
 * Holds the resource data of a tool: name, title, media kind, URL and an optional thumbnail, built
 * from the response in fromResponse.
 */
package app.toolinfo

import app.media.MediaType
import com.evratia.android.apiservice.model.dayview.ResourceDataModel

data class ToolResourceInfoModel(
    val name: String,
    val title: String,
    val resourceType: MediaType,
    val url: String,
    val thumbImageName: String?
) {

    companion object {

        /**
         * Only resourceType is converted, through MediaType.fromRawValue; every other field is
         * copied as it is.
         */
        fun fromResponse(response: ResourceDataModel): ToolResourceInfoModel = ToolResourceInfoModel(
            name = response.name,
            title = response.title,
            resourceType = MediaType.fromRawValue(response.resourceType),
            url = response.url,
            thumbImageName = response.thumbImageName
        )
    }
}
