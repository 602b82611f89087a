package selection

import et.k_2

interface LessonSelection {
    val lessonNames: k_2<String>
    val sessionNames: k_2<String>

    /**
     * Sets a lesson and a session name together in one call.
     */
    fun select(lessonName: String, sessionName: String)
}
