package selection

import bu.a_2
import et.k_2

class LessonSelectionImpl: LessonSelection {
    override val lessonNames: k_2<String>
    override val sessionNames: k_2<String>

    private val lessonNameSubject: a_2<String> = a_2.D0()
    private val sessionNameSubject: a_2<String> = a_2.D0()

    init {
        sessionNames = sessionNameSubject
        lessonNames = lessonNameSubject
    }


    override fun select(lessonName: String, sessionName: String) {
        // The lesson name is pushed before the session name, so code reacting to sessionNames sees
        // the lesson name already sent.
        lessonNameSubject.f(lessonName)
        sessionNameSubject.f(sessionName)
    }
}
