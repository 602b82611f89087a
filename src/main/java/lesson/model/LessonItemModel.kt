/*
 * Holds one lesson for display; fromLessonItem builds it from a LessonModelResponse, and
 * copyWithStatus rebuilds an existing one with only its status changed.
 */
package lesson.model

import app.lesson.LessonModelResponse
import app.lesson.LessonStatus

data class LessonItemModel(
    val name: String,
    val type: LessonType,
    val lessonIndex: Int,
    val lessonDuration: Int,
    val status: LessonStatus,
    val progress: Double = 0.0,
    val resumeContentName: String,
    val title: String,
    val description: String,
) {
    companion object {
        /**
         * lessonDuration is always set to 0 here rather than taken from the response; type goes
         * through LessonType.fromLessonTypeDto.
         */
        fun fromLessonItem(lessonItem: LessonModelResponse) = LessonItemModel(
                name = lessonItem.name,
                type = LessonType.fromLessonTypeDto(lessonItem.type),
                lessonIndex = lessonItem.lessonIndex,
                lessonDuration = 0,
                status = lessonItem.status,
                progress = lessonItem.progress,
                resumeContentName = lessonItem.resumeContentName,
                title = lessonItem.title,
                description = lessonItem.description,
            )

        /**
         * Same result as the data class copy(status = status); a new constructor field with a
         * default must be added here by hand or it silently falls back to that default.
         */
        fun copyWithStatus(lessonItemModel: LessonItemModel, status: LessonStatus) = LessonItemModel(
            name = lessonItemModel.name,
            type = lessonItemModel.type,
            lessonIndex = lessonItemModel.lessonIndex,
            lessonDuration = lessonItemModel.lessonDuration,
            status = status,
            progress = lessonItemModel.progress,
            resumeContentName = lessonItemModel.resumeContentName,
            title = lessonItemModel.title,
            description = lessonItemModel.description,
        )
    }
}
