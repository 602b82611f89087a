/*
 * Each name stream is a BehaviorSubject, so subscribers get the latest selection at once and
 * nothing before the first select.
 */
package selection

import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable

class LessonSelectionImpl: LessonSelection {
    override val lessonNames: Observable<String>
    override val sessionNames: Observable<String>

    private val lessonNameSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val sessionNameSubject: BehaviorSubject<String> = BehaviorSubject.create()

    init {
        sessionNames = sessionNameSubject
        lessonNames = lessonNameSubject
    }


    /**
     * The lesson goes out first, so lessonNames observers can see the new lesson beside the old
     * session.
     */
    override fun select(lessonName: String, sessionName: String) {
        lessonNameSubject.onNext(lessonName)
        sessionNameSubject.onNext(sessionName)
    }
}
