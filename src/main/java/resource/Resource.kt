package resource

import app.resource.ResourceType
import com.evratia.android.api.GetDashboardInfoQuery
import com.evratia.android.api.GetToolkitDataQuery
import com.evratia.android.apiservice.model.resource.ResourceContext
import app.model2.ResourceType as ApiResourceType

/** A media resource (audio or video) of the dashboard or the toolkit. */
data class Resource(
    val name: String,
    val title: String?,
    val resourceType: ResourceType,
    val url: String,
    val isLocked: Boolean,
    val category: String?,
    val description: String?,
    val duration: Int?,
    val thumbImageName: String?,
    val context: ResourceContext
) {
    /** Builds resources from the toolkit query's resources. */
    object Factory {
        /** Null when the resource has no name or url, or is not audio or video. */
        fun create(resource: GetToolkitDataQuery.Resource): Resource? {
            val name = resource.name ?: return null
            val url = resource.url ?: return null
            val type = resource.resourceType.toResourceType() ?: return null
            return Resource(
                name = name,
                title = resource.title,
                resourceType = type,
                url = url,
                isLocked = resource.isLocked ?: false,
                category = resource.categoryName,
                description = resource.description,
                duration = resource.duration,
                thumbImageName = resource.thumbImageName,
                context = ResourceContext(resource.context?.name, resource.context?.index)
            )
        }
    }

    companion object {
        val factory = Factory

        /** Null when the resource has no name or url, or is not audio or video. */
        fun from(resource: GetDashboardInfoQuery.Resource): Resource? {
            val name = resource.name ?: return null
            val url = resource.url ?: return null
            val type = resource.resourceType.toResourceType() ?: return null
            return Resource(
                name = name,
                title = resource.title,
                resourceType = type,
                url = url,
                isLocked = false,
                category = resource.categoryName,
                description = null,
                duration = resource.duration,
                thumbImageName = resource.thumbImageName,
                context = ResourceContext(null, null)
            )
        }

        private fun ApiResourceType?.toResourceType(): ResourceType? = when (this) {
            ApiResourceType.audio -> ResourceType.Audio
            ApiResourceType.video -> ResourceType.Video
            else -> null
        }
    }
}
