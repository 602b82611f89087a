/*
 * Decides which lesson statuses each list shows: the dashboard also shows GATE_PENDING_SOFT, while
 * the progress detail shows only active, in-progress and completed lessons.
 */
package lesson.ui

import app.lesson.LessonStatus
import lesson.LessonStatus as LegacyLessonStatus

enum class LessonListFilter {
    Dashboard,
    ProgressDetail;

    fun isVisibleForStatus(lessonStatus: LessonStatus): Boolean = when (this) {
        Dashboard -> lessonStatus == LessonStatus.ACTIVE ||
            lessonStatus == LessonStatus.IN_PROGRESS ||
            lessonStatus == LessonStatus.COMPLETED ||
            lessonStatus == LessonStatus.GATE_PENDING_SOFT
        ProgressDetail -> lessonStatus == LessonStatus.ACTIVE ||
            lessonStatus == LessonStatus.IN_PROGRESS ||
            lessonStatus == LessonStatus.COMPLETED
    }

    /**
     * Legacy statuses are converted with toLessonStatus first, so both status types follow the
     * same rules.
     */
    fun isVisibleForLesson(lessonStatus: LegacyLessonStatus): Boolean =
        isVisibleForStatus(lessonStatus.toLessonStatus())
}
