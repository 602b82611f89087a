package model

import androidx.annotation.StringRes
import app.activity.ActivityModel
import app.resource.ResourceItem

/**
 * One row of the toolkit list: the leading spacer, a section title, or a section's cards.
 */
sealed class ToolkitRow {
    class Spacer : ToolkitRow()

    class RowHeader(@StringRes val titleRes: Int) : ToolkitRow()

    class ResourceRow(val resources: List<ResourceItem>, val locked: Boolean) : ToolkitRow()

    class PracticeRow(val activityList: List<ActivityModel>, val locked: Boolean) : ToolkitRow()
}
