/*
 * Builds progress detail and summary responses from a therapy model held in memory, and emits each
 * as a single-value Flow of FormResult. Both flows read parsedTherapy when they are collected, not
 * when the method is called. A null model emits InputErrors and ends the flow. The detail flow
 * looks up one session by name and turns its children into lessons. The summary flow turns every
 * session in the content tree into a COMPLETED entry and passes rxStatus and daysToExpire, fixed
 * at construction, straight into the result.
 */
package apiservice.flow

import app.core.livedata.addDays
import app.core.result.FormResult
import app.lesson.LessonModelResponse
import app.lesson.LessonStatus
import app.lesson.LessonType
import app.session2.AppLocale
import app.therapy.model.ProgressDetailResponse
import app.therapy.model.ProgressSummaryResponse
import com.evratia.android.apiservice.model.therapy.FullTherapyModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import eldarex.FillStatus
import session.model.SessionDetailModelResponse
import session.model.SessionModelResponse
import session.model.SessionStatus
import java.util.Calendar

/**
 * rxStatus and daysToExpire are used only by getProgressSummary. parsedTherapy feeds both flows.
 */
class MockProgressService(
    private var parsedTherapy: FullTherapyModel?,
    private val rxStatus: FillStatus,
    private val daysToExpire: Int
) {

    /**
     * Each collection emits exactly one value, either InputErrors or Success, and never throws for
     * missing data.
     */
    fun getProgressDetail(sessionName: String): Flow<FormResult<ProgressDetailResponse>> = flow {
        // The value is copied to a local because a var property cannot be smart-cast after the
        // null check.
        val therapyModel = parsedTherapy
        if (therapyModel == null) {
            emit(FormResult.InputErrors(listOf("therapy is null in ProgressDetail")))
            return@flow
        }

        val sessions = therapyModel.dehydrated.properties?.therapyContent
        // Matching on name is exact. If two sessions share a name, the first in tree order is
        // used.
        val activeSession = sessions?.firstOrNull { it.name == sessionName }
        // A missing content tree and an unknown session name emit the same input error. Nothing is
        // thrown.
        if (sessions == null || activeSession == null) {
            emit(FormResult.InputErrors(listOf("Cannot find requested session in therapy")))
        } else {
            // Lessons keep the order of children, and lessonIndex is their position. lessonDuration
            // is always 0, status ACTIVE and progress 0.0. Null children give an empty list.
            val lessons = activeSession.children?.mapIndexed { index, lessonDetail ->
                LessonModelResponse(
                    lessonDetail.name,
                    LessonType.Lesson,
                    lessonIndex = index,
                    lessonDuration = 0,
                    status = LessonStatus.ACTIVE,
                    progress = 0.0,
                    resumeContentName = "",
                    title = lessonDetail.title ?: "",
                    description = lessonDetail.description ?: ""
                )
            } ?: emptyList()

            // The session is always reported as ACTIVE with 100.0 progress. Its index is its
            // position in the content tree.
            emit(
                FormResult.Success(
                    ProgressDetailResponse(
                        SessionDetailModelResponse(
                            SessionStatus.ACTIVE,
                            100.0,
                            activeSession.name,
                            sessions.indexOf(activeSession),
                            activeSession.title ?: "",
                            activeSession.description ?: ""
                        ),
                        lessons
                    )
                )
            )
        }
    }

    /**
     * Each collection emits one Success with a freshly computed date, unless the model is null.
     */
    fun getProgressSummary(): Flow<FormResult<ProgressSummaryResponse>> = flow {
        val therapyModel = parsedTherapy
        if (therapyModel == null) {
            emit(FormResult.InputErrors(listOf("therapy is null in ProgressSummary")))
            return@flow
        }
        // Each session gets its position as its index, 0.0 progress and COMPLETED status. Its
        // description is passed through even when null. The last flag is true only when rxStatus
        // is Filled. For example, three sessions with rxStatus Filled give indices 0, 1 and 2,
        // each flagged true.
        val sessions = therapyModel.dehydrated.properties?.therapyContent
            ?.mapIndexed { index, sessionSummaryModel ->
                SessionModelResponse(
                    sessionSummaryModel.name,
                    index,
                    0.0,
                    sessionSummaryModel.title ?: "",
                    sessionSummaryModel.description,
                    SessionStatus.COMPLETED,
                    rxStatus,
                    rxStatus == FillStatus.Filled
                )
            } ?: emptyList()

        // The calendar starts at the current time in AppLocale.locale and is shifted by
        // daysToExpire. Its time becomes the summary date.
        val calendar = Calendar.getInstance(AppLocale.locale)
        calendar.addDays(daysToExpire)

        // daysToExpire appears twice in the result, once as the shifted date and once as the raw
        // count. The final list is always empty.
        emit(
            FormResult.Success(
                ProgressSummaryResponse(
                    calendar.time,
                    sessions,
                    daysToExpire,
                    rxStatus,
                    emptyList()
                )
            )
        )
    }
}
