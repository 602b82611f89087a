/*
 * Lesson kinds with their raw string form; fromRaw maps unrecognized text to Unknown, and
 * fromLessonTypeDto maps each DTO value to its namesake.
 */
package lesson.model

import app.lesson.LessonType as LessonTypeEnum

enum class LessonType(val raw: String) {
    Lesson("lesson"),
    Reflection("reflection"),
    Unknown("")
    ;
    val isReflection: Boolean get() = this == Reflection

    companion object {
        /**
         * Matches the raw string exactly, so a case difference or any other text yields Unknown.
         */
        fun fromRaw(raw: String): LessonType = when (raw) {
            Lesson.raw -> Lesson
            Reflection.raw -> Reflection
            else -> Unknown
        }
        fun fromLessonTypeDto(lessonTypeEnum: LessonTypeEnum): LessonType = when(lessonTypeEnum) {
            LessonTypeEnum.Lesson -> Lesson
            LessonTypeEnum.Reflection -> Reflection
            LessonTypeEnum.Unknown -> Unknown
        }
    }
}
