/*
 * Holds the activity data of a tool. fromResponse copies the response's activity type, category
 * and title into it one field at a time, with no checks.
 */
package app.toolinfo

import app.activity2.ActivityType
import app.activity2.ModuleType
import com.evratia.android.apiservice.model.dayview.ActivityDataModel

data class ToolActivityInfoModel(
    val activityType: ActivityType,
    val activitySubType: ModuleType,
    val title: String
) {

    companion object {

        fun fromResponse(response: ActivityDataModel): ToolActivityInfoModel = ToolActivityInfoModel(
            activityType = response.activityTypeEnum,
            activitySubType = response.activityCategory,
            title = response.title
        )
    }
}
