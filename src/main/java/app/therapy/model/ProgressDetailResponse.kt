/*
 * Pairs one session's detail with its list of lesson items.
 */
package app.therapy.model

import app.lesson.LessonModelResponse
import session.model.SessionDetailModelResponse

data class ProgressDetailResponse(
    val sessionDetail: SessionDetailModelResponse,
    val lessonItems: List<LessonModelResponse>
)
