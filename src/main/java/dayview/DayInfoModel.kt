/*
 * Holds one day's content, topics and tools, converted from the day info response, and judges from
 * the topics' states whether the day is completed or not started.
 */
package dayview

import app.dayview.topics2.TopicCardModel
import app.dayview.topics2.TopicState
import app.toolinfo.ToolInfo
import com.evratia.android.apiservice.model.dayview.CompletionMessageModel
import com.evratia.android.apiservice.model.dayview.DayInfoDataModel

data class DayInfoModel(
    val dayIndex: Int,
    val contentName: String,
    val title: String,
    val completionMessage: CompletionMessageModel,
    val topics: List<TopicCardModel>,
    val tools: List<ToolInfo>,
    /** Whether the day asks the user something when it opens; the day info response carries no prompt yet. */
    val hasPrompt: Boolean = false,
) {
    /**
     * With an empty topic list this returns true, and so does isNotStarted.
     */
    fun isCompleted(): Boolean {
        return topics.all { topic -> topic.state == TopicState.Completed }
    }

    /**
     * True when no topic is in progress or completed, so a single completed topic makes the day
     * count as started.
     */
    fun isNotStarted(): Boolean {
        return topics.all { topic ->
            topic.state != TopicState.InProgress && topic.state != TopicState.Completed
        }
    }

    companion object {
        /**
         * Each topic gets its list position as index, tools whose conversion returns null are
         * dropped, and hasPrompt keeps its false default.
         */
        fun fromResponse(response: DayInfoDataModel): DayInfoModel = DayInfoModel(
            dayIndex = response.dayIndex,
            contentName = response.contentName,
            title = response.title,
            completionMessage = response.completionMessage,
            topics = response.topics.mapIndexed { index, topicModel ->
                TopicCardModel.fromResponse(topicModel, index)
            },
            tools = response.tools.mapNotNull { ToolInfo.fromResponse(it) },
        )
    }
}
