/*
 * Lesson steps that each carry a display string id, plus a completion check on progress values.
 */
package app.alnoro

import support.StringIds

enum class LessonStep(val displayText: Int) {
    Next(StringIds.next),
    StartAssessment(StringIds.startAssessment),
    EndOfAssessment(StringIds.endOfAssessment),
    AssessmentSummary(StringIds.assessmentSummary),
    LessonEnd(StringIds.lessonEnd);
    companion object {
        /**
         * Completion is an exact match, so 99 and 101 both give false and only 100 gives true.
         */
        private const val END = 100
        fun isComplete(currentProgress: Int): Boolean = currentProgress == LessonStep.END

        /**
         * Extension form of isComplete, so that 100.lessonEnd() returns true.
         */
        fun Int.lessonEnd(): Boolean = isComplete(this)
    }
}
