/*
 * Holds the display data for one resource, built from a Resource by fromResource.
 */
package app.resource

import com.evratia.android.apiservice.model.resource.ResourceContext
import resource.Resource
import app.resource.ResourceType

/**
 * thumbImageUrl is the only mutable field and defaults to null.
 */
class ResourceItem (
    val name: String,
    val title: String?,
    val resourceType: ResourceType,
    val url: String,
    val isLocked: Boolean,
    val category: String?,
    private val guidanceText: String?,
    val description: String,
    val duration: Int?,
    val thumbImageName: String?,
    var thumbImageUrl: String? = null,
    val context: ResourceContext
) {

    companion object {
        const val ACCEPTANCE_KEY = "developing-acceptance-audio"
        const val GUIDED_IMAGERY_KEY = "guided-imagery-relaxation-audio"


        /**
         * guidanceText is always null here, a missing description becomes an empty string, and
         * thumbImageUrl keeps its null default.
         */
        fun fromResource(resource: Resource): ResourceItem {

            return ResourceItem(
                name = resource.name,
                title = resource.title,
                resourceType = resource.resourceType,
                url = resource.url,
                isLocked = resource.isLocked,
                category = resource.category,
                guidanceText = null,
                description = resource.description ?: "",
                duration = resource.duration,
                thumbImageName = resource.thumbImageName,
                context = resource.context
            )
        }

    }
}
