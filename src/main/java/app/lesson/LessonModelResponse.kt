/*
 * Builds one local lesson record from either of two API lesson item shapes. It converts the API
 * type and status through the local enums and fills absent optional fields with defaults.
 */
package app.lesson

import com.evratia.android.api.GetDashboardInfoQuery
import com.evratia.android.api.GetProgressDetailQuery

/**
 * A lesson item returned from the API as a list of lessons.
 */
data class LessonModelResponse(
    val name: String,
    val type: LessonType,
    val lessonIndex: Int,
    val lessonDuration: Int,
    val status: LessonStatus,
    val progress: Double,
    val resumeContentName: String,
    val title: String,
    val description: String,
) {
    /**
     * Factory functions, one for each API query's lesson item shape.
     */
    companion object {

        /**
         * Null fields get defaults: a missing index or duration becomes 0, missing progress
         * becomes 0.0, and a missing resume name or description becomes an empty string; name and
         * title are copied as given.
         */
        fun fromLessonItem(
            lessonItem: GetDashboardInfoQuery.LessonItem
        ): LessonModelResponse =
            LessonModelResponse(
                name = lessonItem.name,
                type = LessonType.fromApi(lessonItem.type),
                lessonIndex = lessonItem.lessonIndex ?: 0,
                lessonDuration = lessonItem.duration ?: 0,
                status = LessonStatus.fromApi(lessonItem.status),
                progress = lessonItem.progress ?: 0.0,
                resumeContentName = lessonItem.resumeContentName ?: "",
                title = lessonItem.title,
                description = lessonItem.description ?: "",
            )

        /**
         * Same mapping as fromLessonItem, except that lessonDuration is fixed at 0 instead of
         * being read from the item.
         */
        fun fromLessonProgressItem(
            lessonItem: GetProgressDetailQuery.LessonItem
        ): LessonModelResponse =
            LessonModelResponse(
                name = lessonItem.name,
                type = LessonType.fromApi(lessonItem.type),
                lessonIndex = lessonItem.lessonIndex ?: 0,
                lessonDuration = 0,
                status = LessonStatus.fromApi(lessonItem.status),
                progress = lessonItem.progress ?: 0.0,
                resumeContentName = lessonItem.resumeContentName ?: "",
                title = lessonItem.title,
                description = lessonItem.description ?: "",
            )
    }
}
