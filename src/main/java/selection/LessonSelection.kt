/*
 * Records a lesson and session choice and streams each name.
 */
package selection

import io.reactivex.rxjava3.core.Observable

interface LessonSelection {
    val lessonNames: Observable<String>
    val sessionNames: Observable<String>

    fun select(lessonName: String, sessionName: String)
}
