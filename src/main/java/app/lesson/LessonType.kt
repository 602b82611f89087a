/*
 * Reduces the API lesson type to three local types, with both progress checks becoming Reflection.
 */
package app.lesson

/**
 * Local lesson type, mapped from the API type.
 */
enum class LessonType {

    Lesson,
    Reflection,
    Unknown;

    companion object {

        /**
         * The when has no else branch, so any new API type must be added here.
         */
        fun fromApi(lessonTypeEnum: app.model2.LessonType): LessonType =
            when (lessonTypeEnum) {
                app.model2.LessonType.lesson -> Lesson
                app.model2.LessonType.progressCheck1,
                app.model2.LessonType.progressCheck2 -> Reflection
                app.model2.LessonType.UNKNOWN__ -> Unknown
            }
    }
}
