/*
 * Turns a session's lesson items into card parameters for a list, publishes them through LiveData,
 * and sends card clicks as actions on a subject. loadLessons sets the lateinit fields sessionId,
 * navigator and parentContext only after it builds the cards. Those fields must not be read before
 * the first call. Each card's canLaunchItem lambda reads parentContext only when it is invoked, so
 * it sees the Dashboard value assigned at the end of loadLessons.
 */
package app.viewmodel4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evratia.android.app.R
import app.activity.ActivitySessionContextModel
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.lesson.LessonStatus
import widget.Action
import dashboard.session.ActiveSession
import io.reactivex.rxjava3.subjects.PublishSubject
import lesson.LessonCardMetaData
import lesson.LessonCardParams
import lesson.model.LessonItemModel
import lesson.ui.LessonListFilter
import ui.events.ClickEvent

class LessonListViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    lateinit var sessionId: String

    lateinit var navigator: ActivitySessionContextModel

    /**
     * PublishSubject does not replay, so clicks emitted before a subscriber attaches are lost.
     */
    val actions = PublishSubject.create<Action>()

    private val lessonsData = MutableLiveData<List<LessonCardParams>>()
    val lessons: LiveData<List<LessonCardParams>> = lessonsData.asLiveData()

    lateinit var parentContext: LessonListFilter

    fun loadLessons(
        lessonItems: List<LessonItemModel>,
        canLaunchItem: Boolean,
        session: ActiveSession,
        context: Context,
    ) {
        val itemParams = lessonItems.map {
            // The shown number is lessonIndex plus one, so the item with index 0 appears as lesson
            // 1.
            LessonCardParams(
                titleWithIndex = context.getString(R.string.lesson_title_with_index, it.lessonIndex.inc()),
                displayTitle = it.title,
                buttonText = when(it.status) {
                    // This when is used as an expression and has no else branch, so it must list
                    // every LessonStatus. Adding a status requires a branch here. Unknown and
                    // hard-gated lessons get ok, soft-gated and active get start, in-progress gets
                    // continue, and completed gets review.
                    LessonStatus.UNKNOWN -> R.string.ok
                    LessonStatus.GATE_PENDING_HARD -> R.string.ok
                    LessonStatus.GATE_PENDING_SOFT -> R.string.start_text
                    LessonStatus.ACTIVE -> R.string.start_text
                    LessonStatus.IN_PROGRESS -> R.string.continue_text
                    LessonStatus.COMPLETED -> R.string.review_text
                },
                timeEstimate = it.lessonDuration,
                metaData = LessonCardMetaData.create(it, session.name),
                displayTimeEstimate = canLaunchItem,
                canLaunchItem = { status -> parentContext.isVisibleForLesson(status) },
                cardClicked = {
                    actions.onNext(
                        ClickEvent.LessonClick(it.toLessonItem(), it.sessionName)
                    )
                },
            )
        }
        // setValue must be called on the main thread, so loadLessons must run there too.
        lessonsData.value  = itemParams
        sessionId = session.name
        navigator = session.toItem()
        parentContext = LessonListFilter.Dashboard
    }
}
