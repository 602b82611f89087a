/*
 * Holds the state behind one text-input form field. bindFormField copies the field's settings,
 * starting text and more-info links into LiveData that the widget observes. setWidgetData receives
 * each edit, emits it on the actions subject and mirrors it into text. A more-info click publishes
 * dialog data, together with the field's tokens, to a repository. Both those clicks and
 * media-playback requests emit activity events on navEvents inside viewModelScope.
 */
package textinput

import activity.ActivityState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoDialogData
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoModel
import com.evratia.android.therapycontext.model.hydrate.formfield.TextInputField
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import app.content.ContentCallback
import app.content.OutputFormFieldViewModel
import app.diary2.DiarySymptomSource
import kotlinx.coroutines.launch
import app.core.livedata.asLiveData
import therapy.context.ContentModelLocator
import app.media.LessonMarker
import app.media.MediaType
import sp.MoreInfoModelRepository

class TextInputWidgetViewModel @javax.inject.Inject constructor(
    tokenParsingContext: DiarySymptomSource,
    private val resourceSource: ContentModelLocator,
    private val moreInfoModelRepository: MoreInfoModelRepository
) : OutputFormFieldViewModel<WidgetDataText>(tokenParsingContext), ContentCallback {

    private val textData2 = MutableLiveData<String>()
    val text: LiveData<String> = textData2.asLiveData()

    private val labelData = MutableLiveData<String>()
    val label: LiveData<String> = labelData.asLiveData()

    private val enabledData = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = enabledData.asLiveData()

    /**
     * A BehaviorSubject replays the latest edit to each new subscriber; nothing is emitted before
     * the first setWidgetData call.
     */
    val actions: BehaviorSubject<WidgetDataText> = BehaviorSubject.create()
    /**
     * Set in bindFormField. When false, isValueAcceptable accepts any text, including none; when
     * true, text of only spaces, such as "  ", is rejected.
     */
    private var _required: Boolean = false

    // The current data is the text
    override fun isValueAcceptable(): Boolean =
        !_required || textData2.value?.isNotBlank() == true

    private val moreInfoData = MutableLiveData<List<MoreInfoModel>>()
    val moreInfo: LiveData<List<MoreInfoModel>> = moreInfoData.asLiveData()
    private var tokens: List<DynamicToken> = listOf()

    fun bindFormField(
        textInput: TextInputField,
        originalValue: String?,
        isEnabled: Boolean,
        isInteractive: Boolean,
        lessonMarker: LessonMarker?
    ) {
        super.bindFormField(textInput, isEnabled, isInteractive, lessonMarker, resourceSource)

        // Saved so onMoreInfo can send them with the dialog data.
        tokens = textInput.tokens

        // When the info model is null, required stays as it was and the label and flag LiveData
        // keep their previous values.
        textInput.textInputInfoModel?.let {
            enabledData.value = it.hasNumericKeyboard()
            labelData.value = it.placeholder ?: ""
            _required = it.isRequired
        }

        // A null original value leaves any earlier text in place rather than clearing it.
        if (originalValue != null) {
            textData2.value = originalValue
        }

        // An empty list posts nothing, so the moreInfo observers are not triggered and the link
        // container stays as it was.
        if (textInput.moreInfoLinks.isNotEmpty()) {
            moreInfoData.value = textInput.moreInfoLinks
        }
    }

    override fun findContentModel(linkId: String) = resourceSource.resolveModel(linkId)

    override fun onMoreInfo(moreInfo: MoreInfoModel) {
        moreInfoModelRepository.publish(MoreInfoDialogData(moreInfo, tokens))
        // The idle event is emitted from a coroutine, after the dialog data has been published.
        viewModelScope.launch {
            // Emit an idle event after requesting the dialog
            navEvents.emit(ActivityState.Idle())
        }
    }

    override fun playMedia(
        url: String,
        transcript: String?,
        artworkRes: Int?,
        category: String,
        name: String,
        resourceType: MediaType,
    ) {
        viewModelScope.launch {
            navEvents.emit(
                ActivityState.ResourceItem(
                    url,
                    transcript,
                    artworkRes,
                    category,
                    name,
                    resourceType
                )
            )
        }
    }

    /**
     * Returns false when no links were ever posted, because moreInfoData is still null then.
     */
    fun hasMoreInfo(): Boolean { return moreInfoData.value?.let { it.size > 0 } ?: false }

    fun setWidgetData(widgetData: WidgetDataText?) {
        widgetData?.let {
            actions.onNext(it)
            // A null data becomes an empty string here; a null argument is ignored entirely and
            // emits nothing.
            textData2.value = it.data ?: ""
        }
    }
}
