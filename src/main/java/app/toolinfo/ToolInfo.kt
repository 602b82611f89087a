/*
 * Wraps one tool from a response as either an activity-backed or a resource-backed variant, chosen
 * in fromResponse. title and toNavTarget read from whichever inner model the variant carries, so
 * callers handle both kinds in one shape.
 */
package app.toolinfo

import com.evratia.android.apiservice.model.dayview.ToolDataModel
import icons.diaryIconFor

sealed class ToolInfo(private val type: ToolType) {

    /**
     * Activity tools map to an icon id looked up from type and subtype, and a null lookup gives
     * -1. Resource tools keep their URL and thumbnail name.
     */
    fun toNavTarget(): NavTarget = when (this) {
        is ActivityTool -> NavTarget.IdTarget(
            id = activityInfoModel.activityType.diaryIconFor(
                subType = activityInfoModel.activitySubType
            ) ?: -1
        )
        is ResourceTool -> NavTarget.UrlTarget(
            url = resourceInfoModel.url,
            thumbImageName = resourceInfoModel.thumbImageName
        )
    }

    val title: String
        get() = when (this) {
            is ActivityTool -> activityInfoModel.title
            is ResourceTool -> resourceInfoModel.title
        }

    class ActivityTool(
        type: ToolType,
        val activityInfoModel: ToolActivityInfoModel
    ) : ToolInfo(type)

    class ResourceTool(
        type: ToolType,
        val resourceInfoModel: ToolResourceInfoModel
    ) : ToolInfo(type)

    companion object {

        fun fromResponse(response: ToolDataModel): ToolInfo? {
            val activityDataModel = response.activityDataModel
            // The activity model is checked first, so a response that carries both models becomes
            // an ActivityTool. The type string is parsed on its own and need not agree with the
            // variant chosen.
            if(activityDataModel != null) {
                return ActivityTool(
                    ToolType.fromRaw(response.type),
                    ToolActivityInfoModel.fromResponse(activityDataModel)
                )
            }
            val resourceDataModel = response.resourceDataModel
            if(resourceDataModel != null) {
                return ResourceTool(
                    ToolType.fromRaw(response.type),
                    ToolResourceInfoModel.fromResponse(resourceDataModel)
                )
            }
            // When neither model is present, no tool is made and the caller gets null.
            return null
        }
    }
}
