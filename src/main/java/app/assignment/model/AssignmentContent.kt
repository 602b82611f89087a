/*
 * Bundles an assigned therapy with the toolkit components and resources loaded for it.
 */
package app.assignment.model

import app.resource.ResourceItem
import app.therapy.model.ToolkitResponse
import com.evratia.android.apiservice.model.response.ComponentResponse
import com.evratia.android.core.model.AssignedTherapy

/** The toolkit of an assigned therapy: its components and its resources. */
data class AssignmentContent(
    val components: List<ComponentResponse>,
    val resources: List<ResourceItem>,
    val assignedTherapy: AssignedTherapy
) {
    companion object {
        /**
         * components pass through unchanged, while each resource is converted by
         * ResourceItem.fromResource and keeps its order. assignedTherapy comes from the caller,
         * not from the response.
         */
        fun fromApiModel(response: ToolkitResponse, assignedTherapy: AssignedTherapy) = AssignmentContent(
            components = response.components,
            resources = response.resources.map { ResourceItem.fromResource(it) },
            assignedTherapy = assignedTherapy
        )
    }
}
