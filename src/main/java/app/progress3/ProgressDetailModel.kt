/*
 * Pairs one session's detail with its lesson items. The response's session goes through
 * SessionDetailModel.create, and each lesson item goes through LessonItemModel.fromLessonItem in
 * response order.
 */
package app.progress3

import app.therapy.model.ProgressDetailResponse
import lesson.model.LessonItemModel

data class ProgressDetailModel(
    val sessionDetail: SessionDetailModel,
    val lessonItems: List<LessonItemModel>
) {
    companion object {
        fun fromResponse(data: ProgressDetailResponse): ProgressDetailModel {
            val sessionDetail = SessionDetailModel.create(data.sessionDetail)
            val lessonItems = data.lessonItems.map(LessonItemModel::fromLessonItem)
            return ProgressDetailModel(sessionDetail, lessonItems)
        }
    }
}
