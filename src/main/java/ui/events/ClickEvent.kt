/*
 * Click actions for practice, resource or lesson items, each carrying the clicked model; lesson
 * clicks also carry a session name.
 */
package ui.events

import app.activity.ActivityModel
import app.resource.ResourceItem
import widget.Action
import lesson.model.LessonItemModel

sealed class ClickEvent : Action {

    /**
     * Lives in the sealed parent, so it is left out of the subclasses' data class equals and
     * hashCode.
     */
    private var selected: Boolean = false

    override fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    data class PracticeClick(val activityModel: ActivityModel) : ClickEvent()
    data class ResourceClick(val resourceItemModel: ResourceItem) : ClickEvent()
    data class LessonClick(
        val lessonItemModel: LessonItemModel,
        val sessionName: String
    ) : ClickEvent()
}
