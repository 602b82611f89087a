/*
 * Drives a card that summarises one activity. Each show call records which screen hosts the card,
 * then fills the subtitle, summary, colour and progress LiveData from an ActivityModel. The
 * summary comes from a fixed entry count, or from a count stream that updates on each emission
 * when a SubtypeCountCache matches the activity's subtype. A show call must run before
 * publishScreen. publishScreen turns the stored screen type and model into one click event and
 * pushes it to both navigationSubject and navigationEvents.
 */
package app.viewmodel4

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity.ActivityModel
import app.activity2.ActivityType
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.model.SubtypeCountCache
import app.session.surfaceColor
import app.alnoro.state.UiText
import app.alnoro.state.rawString
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.app.R
import icons.diaryIconFor
import widget.Action
import rx.ext.addToLifecycle
import rx.ext.subscribeObservable
import ui.toolkit.ToolkitEvent
import ui.events.ClickEvent
import ui.events.PracticeEvent
import ui.events.SessionEvent

class ActivitySummaryViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    /**
     * Selects which event publishScreen emits. The three show methods set Progress, Dashboard or
     * HardGateModal.
     */
    enum class ScreenType { Progress, Dashboard, Toolkit, HardGateModal }

    /**
     * Both fields stay null until a show method runs, and until then publishScreen returns without
     * emitting.
     */
    private var screenType: ScreenType? = null
    private var activityModel: ActivityModel? = null

    val isLoading = false
    val isEnabled = true

    val navigationSubject = PublishSubject.create<Action>()
    val navigationEvents = MutableLiveData<Action>()

    private val subtitleSource = MutableLiveData<UiText>()
    val subtitle: LiveData<UiText> = subtitleSource.asLiveData()

    private val summaryTextSource = MutableLiveData<UiText>()
    val summaryText: LiveData<UiText> = summaryTextSource.asLiveData()

    private val progressValueSource = MutableLiveData<Int>()
    val progressValue: LiveData<Int> = progressValueSource.asLiveData()

    private val progressColorSource = MutableLiveData<Int>()
    val progressColor: LiveData<Int> = progressColorSource.asLiveData()

    /**
     * AlternativeThought counts against numberOfEntriesCompleted, while other types count against
     * progress. For example, with 5 assigned and 3 completed this gives the entries-to-go text
     * with 2; once completed reaches 5, it falls back to the plural for numberOfEntries. For
     * another type with progress 2 of 5, the plural for 2 is followed by the done-to-go text with
     * 3.
     */
    private fun buildSummaryText(omitRemainingEntries: Boolean, activityModel: ActivityModel, context: Context): String {
        return when (activityModel.type) {
            ActivityType.AlternativeThought -> {
                val remainingEntries = activityModel.numberOfEntriesAssigned - activityModel.numberOfEntriesCompleted
                if (!omitRemainingEntries && remainingEntries > 0) {
                    context.getString(R.string.record_entries_to_go, remainingEntries)
                } else {
                    context.resources.getQuantityString(R.plurals.record_entries, activityModel.numberOfEntries, activityModel.numberOfEntries)
                }
            }
            else -> {
                var st = context.resources.getQuantityString(R.plurals.record_entries, activityModel.progress, activityModel.progress)
                if (!omitRemainingEntries) {
                    val remainingEntries = activityModel.numberOfEntriesAssigned - activityModel.progress
                    if (remainingEntries > 0) {
                        st += context.getString(R.string.record_done_entries_to_go, remainingEntries)
                    }
                }
                st
            }
        }
    }

    private fun updateState(context: Context, activityModel: ActivityModel, omitRemainingEntries: Boolean,
                            ixleLorCount: List<SubtypeCountCache>) {
        this.activityModel = activityModel
        // firstOrNull means only the first cache with a matching subType is used when several
        // match.
        val reminderCount = ixleLorCount.firstOrNull { it.subType == activityModel.subType }
        if (reminderCount == null) {
            summaryTextSource.value = buildSummaryText(omitRemainingEntries, activityModel, context).rawString()
        } else {
            // Show the observed activity count as the summary text
            reminderCount.countObservable
                    .subscribeObservable({ count ->
                        val summaryTxt = context.resources.getQuantityString(R.plurals.record_activities, count, count)
                        summaryTextSource.value = summaryTxt.rawString()
                    }, {
                        // Stream errors are only logged, and the last summary text stays in place.
                        Log.e("PracticeUnlocked", it.stackTraceToString())
                    }).addToLifecycle(selection)
        }
        // These values are set at once, whichever summary path ran above.
        subtitleSource.value = activityModel.title.rawString()
        progressColorSource.value = activityModel.type.surfaceColor(activityModel.subType)
        // When diaryIconFor returns null, the previous progress value is kept.
        activityModel.type.diaryIconFor(activityModel.subType)?.let {
            progressValueSource.value = it
        }
    }

    /**
     * Needs a prior show call, since both screen type and model must be stored.
     */
    fun publishScreen() {
        val screenType = screenType ?: return
        val activity = activityModel ?: return
        val event = when (screenType) {
            ScreenType.Progress -> SessionEvent.SessionPracticeClick(activity)
            ScreenType.Dashboard -> ClickEvent.PracticeClick(activity)
            ScreenType.Toolkit -> ToolkitEvent.ToolkitClick(activity)
            ScreenType.HardGateModal -> PracticeEvent.PracticeOpened(activity)
        }
        // The same event goes to Rx subscribers and to LiveData observers, and setting a LiveData
        // value must happen on the main thread.
        navigationSubject.onNext(event)
        navigationEvents.value = event
    }

    /**
     * Each show method sets screenType first and then refreshes state. All three pass false for
     * omitRemainingEntries, so remaining entries are included.
     */
    fun showDashboard(context: Context, activityModel: ActivityModel, ixleLorCount: List<SubtypeCountCache>) {
        screenType = ScreenType.Dashboard
        updateState(context, activityModel, false, ixleLorCount)
    }

    fun showHardGateModal(context: Context, activityModel: ActivityModel, ixleLorCount: List<SubtypeCountCache>) {
        screenType = ScreenType.HardGateModal
        updateState(context, activityModel, false, ixleLorCount)
    }

    fun showProgress(context: Context, activityModel: ActivityModel, ixleLorCount: List<SubtypeCountCache>) {
        screenType = ScreenType.Progress
        updateState(context, activityModel, false, ixleLorCount)
    }
}
