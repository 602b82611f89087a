/*
 * Holds the components and the resources that make up a toolkit.
 */
package app.therapy.model

import resource.Resource
import com.evratia.android.apiservice.model.response.ComponentResponse

data class ToolkitResponse(val components: List<ComponentResponse>, val resources: List<Resource>)
