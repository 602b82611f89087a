/*
 * Converts between the lesson item model and a card record that also carries the session name,
 * translating the status enum in each direction.
 */
package lesson

import lesson.model.LessonItemModel
import lesson.model.LessonType

data class LessonCardMetaData(
    val name: String,
    val type: LessonType,
    val lessonIndex: Int,
    val status: LessonStatus,
    val progress: Double,
    val resumeContentName: String,
    val title: String,
    val description: String,
    val sessionName: String,
) {
    /**
     * Passes 0 as the fourth argument and drops sessionName, so create followed by toLessonItem
     * returns the same fields except that fourth value, which always comes back as 0.
     */
    fun toLessonItem() = LessonItemModel(
        name,
        type,
        lessonIndex,
        0,
        status.toLessonStatus(),
        progress,
        resumeContentName,
        title,
        description
    )

    companion object {
        fun create(lessonItem: LessonItemModel, sessionName: String) = LessonCardMetaData(
            lessonItem.name,
            lessonItem.type,
            lessonItem.lessonIndex,
            LessonStatus.fromLessonStatus(lessonItem.status),
            lessonItem.progress,
            lessonItem.resumeContentName,
            lessonItem.title,
            lessonItem.description,
            sessionName
        )
    }
}
