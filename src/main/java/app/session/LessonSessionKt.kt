/*
 * Starts a lesson session. It publishes the lesson's launch details to the therapy repository,
 * then records the lesson and session as selected, and last tells the gating notifier which gate
 * state applies.
 */
package app.session

import app.lesson.LessonStatus
import app.therapy5.TherapyViewerLaunchParams
import gating.GatingNotifier
import lesson.model.LessonItemModel
import selection.LessonSelection
import therapy2.TherapyRepository

fun LessonItemModel.saveLessonSession(
    gatingRepository: LessonSelection,
    therapyRepository: TherapyRepository,
    gatingNotifier: GatingNotifier?,
    lessonItemModel: LessonItemModel,
    sessionName: String,
    bypassHardGate: Boolean,
) {
    therapyRepository.publish(
        TherapyViewerLaunchParams(
            sessionName = sessionName,
            name = lessonItemModel.name,
            type = lessonItemModel.type.name.lowercase(),
            lessonIndex = lessonItemModel.lessonIndex,
            lessonDuration = lessonItemModel.lessonDuration,
            status = lessonItemModel.status,
            progress = lessonItemModel.progress,
            resumeContentName = lessonItemModel.resumeContentName,
            title = lessonItemModel.title,
            description = lessonItemModel.description,
        )
    )
    gatingRepository.select(lessonName = lessonItemModel.name, sessionName = sessionName)
    // GATE_PENDING_HARD with bypassHardGate sends no notification at all, not a release; every
    // status other than the two pending ones sends notifyReleased. A null notifier skips this
    // step, but the publish and the select above still run.
    when (lessonItemModel.status) {
        LessonStatus.GATE_PENDING_SOFT -> gatingNotifier?.notifySoftPending()
        LessonStatus.GATE_PENDING_HARD -> if (!bypassHardGate) gatingNotifier?.notifyHardPending()
        else -> gatingNotifier?.notifyReleased()
    }
}
