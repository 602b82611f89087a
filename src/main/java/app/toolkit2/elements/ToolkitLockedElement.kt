package app.toolkit2.elements

import app.activity2.ActivityType
import app.activity2.ModuleType

/**
 * A locked toolkit entry, as ToolkitLockedViewModel.bind shows it in the locked sheet (subtitle is
 * the count in its title, icon an image URL). index is the id of the title's format string less
 * one (bind publishes index + 1); title and label may be null, which keeps the previously bound value.
 */
data class ToolkitLockedElement(
    val title: String?,
    val subtitle: Int?,
    val index: Int,
    val activityType: ActivityType,
    val subtype: ModuleType,
    val icon: String?,
    val label: String?,
)
