/*
 * Holds the display state for one journal entry, which is either a SelnoToActivityRecord or an
 * EmotionRecord. bindSelnoTo and bindEmotionRecord write the same LiveData slots, so both kinds
 * share three text fields and three headers, and isEmotion tells which kind is shown. Each bind
 * stores its own record and clears the other. submitRecords then emits one edit event for the
 * record bound last, or none if nothing has been bound. Events go out through a PublishSubject, so
 * only current subscribers receive them.
 */
package app.viewmodel4

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity.ActivityRecordStatus
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import widget.Action
import app.datetime.DateStyle
import app.session2.AppLocale
import app.alnoro.state.UiText
import app.alnoro.state.stringResource
import io.reactivex.rxjava3.subjects.PublishSubject
import com.google.android.material.color.MaterialColors
import com.evratia.android.api.model.activity.SelnoToActivityRecord
import com.evratia.android.api.model.activity.emotions.EmotionRecord
import com.evratia.android.app.R
import ui.events.RecordEditEvent

class JournalEntryViewModel @javax.inject.Inject constructor() : BaseAppViewModel() {

    private val dateText = MutableLiveData<String>()
    val date: LiveData<String> = dateText.asLiveData()

    private val situationText = MutableLiveData<String>()
    val situation: LiveData<String> =
        situationText.asLiveData()

    private val thoughtText = MutableLiveData<String>()
    val thought: LiveData<String> =
        thoughtText.asLiveData()

    private val outcomeText = MutableLiveData<String>()
    val outcome: LiveData<String> =
        outcomeText.asLiveData()

    private val showDetails = MutableLiveData<Boolean>()
    val showDetailsLive: LiveData<Boolean> =
        showDetails.asLiveData()

    private val isDone = MutableLiveData<Boolean>()
    val isDoneLive: LiveData<Boolean> =
        isDone.asLiveData()

    /**
     * score, positive and alternative carry data only for SelnoTo records; bindEmotionRecord sets
     * all three to null.
     */
    private val score = MutableLiveData<Int?>()
    val score2: LiveData<Int?> =
        score.asLiveData()

    private val positive = MutableLiveData<String?>()
    val positive2: LiveData<String?> =
        positive.asLiveData()

    private val alternative = MutableLiveData<Int?>()
    val alternative2: LiveData<Int?> =
        alternative.asLiveData()

    private val doingHeader = MutableLiveData<UiText>()
    val doingHeader2: LiveData<UiText> =
        doingHeader.asLiveData()

    private val feelingHeader = MutableLiveData<UiText>()
    val feelingHeader2: LiveData<UiText> =
        feelingHeader.asLiveData()

    private val thinkingHeader = MutableLiveData<UiText>()
    val thinkingHeader2: LiveData<UiText> =
        thinkingHeader.asLiveData()

    /**
     * After a bind, at most one of these is non-null, and submitRecords reads them to choose the
     * edit event.
     */
    private var selnoTo: SelnoToActivityRecord? = null
    private var emotionRecord: EmotionRecord? = null

    private val isEmotion = MutableLiveData<Boolean>(false)
    val isEmotion2: LiveData<Boolean> = isEmotion.asLiveData()

    private val editable = MutableLiveData<Boolean>(false)
    val editable2: LiveData<Boolean> = editable.asLiveData()

    private val surfaceColor = MutableLiveData<Int>()
    val surfaceColor2: LiveData<Int> = surfaceColor.asLiveData()

    private val subject: PublishSubject<Action> = PublishSubject.create()
    val actions: PublishSubject<Action>
        get() = subject

    /**
     * Sends the record object as it was bound and reads back none of the LiveData values, so the
     * event does not carry text shown in the widget.
     */
    fun submitRecords() {
        selnoTo?.let {
            subject.onNext(RecordEditEvent.SelnoToEdit(it))
        }
        emotionRecord?.let {
            subject.onNext(RecordEditEvent.EmotionRecordEdit(it))
        }
    }

    fun bindSelnoTo(
        context: Context, selnoTo: SelnoToActivityRecord, editable: Boolean,
    ) {
        this.selnoTo = selnoTo
        this.emotionRecord = null
        // The surface color is resolved from the theme attribute colorSurface through the given
        // context. The message string is what MaterialColors reports if the attribute cannot be
        // resolved.
        surfaceColor.setValue(
            MaterialColors.getColor(
                context,
                R.attr.colorSurface,
                "unable to find color for JournalEntryWidget"
            )
        )
        this.editable.value = editable
        // The date is upper-cased with AppLocale.locale rather than the default locale, so case
        // rules follow the app's language.
        dateText.value =
            DateStyle.AbbrMonthAbbrWeekdayAndDay.format(selnoTo.date).uppercase(AppLocale.locale)
        // Null record fields show as empty text. The shared slots map doing to situation, feeling
        // to thought and thinking to outcome.
        situationText.value = selnoTo.doing ?: ""
        thoughtText.value = selnoTo.feeling ?: ""
        outcomeText.value = selnoTo.thinking ?: ""
        isEmotion.value = false
        // This is reset on each bind and never set to true in this class, so a detail state from
        // an earlier binding does not carry over.
        showDetails.value = false
        doingHeader.value = R.string.thought_record_doing_header.stringResource()
        feelingHeader.value = R.string.thought_record_feeling_header.stringResource()
        thinkingHeader.value = R.string.thought_record_thinking_header.stringResource()
        // Only the Done status marks the entry done, and any other status gives false.
        isDone.setValue(selnoTo.status == ActivityRecordStatus.Done)
        // Missing ratings become 0; for example, a null thinkingRating shows as score 0. helpful,
        // by contrast, stays null when it is absent.
        score.setValue(selnoTo.thinkingRating ?: 0)
        positive.value = selnoTo.helpful
        alternative.value = selnoTo.helpfulRating ?: 0
    }

    fun bindEmotionRecord(
        context: Context, emotionRecord: EmotionRecord, editable: Boolean,
    ) {
        this.emotionRecord = emotionRecord
        this.selnoTo = null
        isDone.setValue(false)
        this.editable.value = editable
        // The date uses the same format and the same locale-based upper-casing as bindSelnoTo.
        dateText.value =
            DateStyle.AbbrMonthAbbrWeekdayAndDay.format(emotionRecord.date).uppercase(AppLocale.locale)
        surfaceColor.setValue(
            MaterialColors.getColor(
                context,
                R.attr.colorSurface,
                "unable to find color for JournalEntryWidget"
            )
        )
        isEmotion.value = true
        showDetails.value = false
        // The same three slots now carry feeling, causes and response, and the headers below are
        // swapped to match, so one set of slots serves both record kinds.
        situationText.value = emotionRecord.feeling ?: ""
        thoughtText.value = emotionRecord.feelingCauses ?: ""
        outcomeText.value = emotionRecord.emotionResponse ?: ""

        doingHeader.value =
            R.string.process_emotions_feeling_header.stringResource()
        feelingHeader.value =
            R.string.process_emotions_causing_header.stringResource()
        thinkingHeader.value =
            R.string.process_emotions_response_header.stringResource()

        // The done flag and the three rating values are cleared, so values from an earlier SelnoTo
        // binding do not linger.
        isDone.setValue(false)
        score.setValue(null)
        positive.value = null
        alternative.value = null
    }
}
