/*
 * Holds the display state for a single lesson row and emits a session lesson click when the lesson
 * is started. showLesson stores the model and session name, then pushes the title, subtitle, icon,
 * background and dimming into LiveData. startLesson reads the two stored lateinit fields, so it
 * must follow showLesson or it throws.
 */
package app.viewmodel4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evratia.android.app.R
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.lesson.LessonStatus
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import widget.Action
import io.reactivex.rxjava3.subjects.PublishSubject
import lesson.model.LessonItemModel
import ui.events.SessionEvent

class LessonViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    var reviewed: Boolean = false
        private set
    val visible: Boolean = true

    lateinit var lessonItemModel: LessonItemModel
    lateinit var sessionName: String

    val actions = PublishSubject.create<Action>()

    private val titleData = MutableLiveData<UiText>()
    val title: LiveData<UiText> = titleData.asLiveData()
    private val subtitleData = MutableLiveData<UiText>()
    val subtitle: LiveData<UiText> = subtitleData.asLiveData()
    private val iconData = MutableLiveData<Int>()
    val icon: LiveData<Int> = iconData.asLiveData()
    private val backgroundColorData = MutableLiveData<Int>()
    val backgroundColor: LiveData<Int> = backgroundColorData.asLiveData()
    private val dimmedData = MutableLiveData<Boolean>()
    val dimmed: LiveData<Boolean> = dimmedData.asLiveData()

    fun showLesson(
        lessonItemModel: LessonItemModel,
        sessionName: String,
    ) {
        this.lessonItemModel = lessonItemModel
        this.sessionName = sessionName

        // Titles are numbered from one. For example, index 2 with the title Basics gives "3.
        // Basics".
        titleData.value = "${lessonItemModel.lessonIndex.plus(1)}. ${lessonItemModel.title}".rawString()
        subtitleData.value = lessonItemModel.description.rawString()
        iconData.value = R.drawable.ic_play

        // Active and locked are separate checks. COMPLETED falls in neither, so it gets the plain
        // background and is not dimmed.
        val active = (lessonItemModel.status == LessonStatus.ACTIVE ||
            lessonItemModel.status == LessonStatus.IN_PROGRESS)

        val locked = (
            lessonItemModel.status == LessonStatus.GATE_PENDING_HARD ||
                lessonItemModel.status == LessonStatus.GATE_PENDING_SOFT ||
                lessonItemModel.status == LessonStatus.UNKNOWN
            )

        // Both choices are theme attribute ids, not resolved color values. Only ACTIVE and
        // IN_PROGRESS get colorSurface.
        backgroundColorData.value =
            if(active)
                R.attr.colorSurface
            else
                android.R.attr.colorBackground

        // Locked statuses are the two gate-pending ones and UNKNOWN.
        dimmedData.value = locked
    }

    /**
     * The event carries the model and session name stored by the latest showLesson call.
     */
    fun startLesson() {
        actions.onNext(SessionEvent.SessionLessonClick(lessonItemModel, sessionName))
    }
}
