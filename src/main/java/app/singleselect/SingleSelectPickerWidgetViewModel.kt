/*
 * Holds state for a single-select form field. bindFormField fills the options, orientation,
 * horizontal-flag and footnote LiveData from a SingleSelectField and restores any saved option.
 * submitSelection records the user's choice and emits it on selectionSubject. The ContentCallback
 * overrides publish more-info dialog data to the repository and emit navigation events from
 * viewModelScope.
 */
package app.singleselect

import activity.ActivityState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.content.ContentCallback
import app.content.OutputFormFieldViewModel
import app.core.livedata.asLiveData
import app.diary2.DiarySymptomSource
import app.media.LessonMarker
import app.media.MediaType
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoDialogData
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoModel
import com.evratia.android.therapycontext.model.hydrate.formfield.Orientation
import com.evratia.android.therapycontext.model.hydrate.formfield.SingleSelectField
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import kotlinx.coroutines.launch
import sp.MoreInfoModelRepository as MoreInfoRepository
import therapy.context.ContentModelLocator

class SingleSelectPickerWidgetViewModel @javax.inject.Inject constructor(
    tokenParsingContext: DiarySymptomSource?,
    private val resourceSource: ContentModelLocator,
    private val moreInfoModelRepository: MoreInfoRepository,
) : OutputFormFieldViewModel<SelectedOption>(tokenParsingContext), ContentCallback {

    /**
     * Set by bindFormField or submitSelection; nothing in this class sets it back to null.
     */
    private var selectedOption2: SelectOption? = null

    private val optionsData = MutableLiveData<List<SelectOption>>()
    val options: LiveData<List<SelectOption>> = optionsData.asLiveData()

    private val orientationData = MutableLiveData<Orientation>()
    val orientation: LiveData<Orientation> = orientationData.asLiveData()

    private val horizontalFlagData = MutableLiveData<Boolean>()
    /**
     * Exposed as mutable, unlike the other LiveData, which are read-only views.
     */
    val horizontalFlag: MutableLiveData<Boolean> = horizontalFlagData

    private val footnotesData = MutableLiveData<List<String>>()
    val footnotes: LiveData<List<String>> = footnotesData.asLiveData()

    private var columnCount = 1

    val selectedOption: SelectOption?
        get() = selectedOption2

    /**
     * Emits nothing until the first non-null submission, then replays the latest one to new
     * subscribers.
     */
    val selectionSubject: BehaviorSubject<SelectedOption> = BehaviorSubject.create()

    private var tokens: List<DynamicToken> = emptyList()

    fun submitSelection(selection: SelectedOption?) {
        // A null selection is ignored, leaving the previous choice and subject value in place.
        if (selection != null) {
            selectionSubject.onNext(selection)
            selectedOption2 = selection.data
        }
    }

    fun bindFormField(
        formField: SingleSelectField,
        option: SelectOption?,
        isEditable: Boolean,
        allowHorizontal: Boolean,
        lessonMarker: LessonMarker?
    ) {
        // The base binding runs before any field-specific state is set.
        super.bindFormField(formField, isEditable, allowHorizontal, lessonMarker, resourceSource)

        tokens = formField.tokens

        // A null option keeps whatever selection was already held.
        if (option != null) {
            selectedOption2 = option
        }

        // An empty footnote list leaves any earlier footnotes in place.
        if (formField.footnotes.isNotEmpty()) {
            footnotesData.setValue(formField.footnotes)
        }

        // Without selection info the method stops here, leaving options, orientation and the
        // horizontal flag unchanged.
        val model = formField.selectionFieldInfo ?: return
        columnCount = model.minSelect
        val options = model.options.map {
            SelectOption(label = it.label, name = it.name)
        }
        optionsData.setValue(options)

        // setValue is synchronous on the main thread, so this reads the list just set. With three
        // options the result is Vertical; with two it follows layoutAxisType.
        val optionsCount = this.options.value?.size ?: 0
        // More than two options are always stacked vertically.
        val orientation =
            if (optionsCount > 2) Orientation.Vertical
        else model.layoutAxisType
        orientationData.setValue(orientation)

        // For example, allowHorizontal true with a Horizontal orientation gives true; a false
        // allowHorizontal always gives false.
        horizontalFlagData.setValue(
            allowHorizontal && this.orientation.value == Orientation.Horizontal
        )
    }

    override fun findContentModel(name: String): TherapyContentModel? {
        return resourceSource.resolveModel(name)
    }

    override fun onMoreInfo(moreInfo: MoreInfoModel) {
        // Uses the tokens from the most recent bindFormField, then emits an Idle navigation event.
        moreInfoModelRepository.publish(MoreInfoDialogData(moreInfo, tokens))

        viewModelScope.launch {
            navEvents.emit(ActivityState.Idle())
        }
    }

    override fun playMedia(
        url: String,
        transcript: String?,
        artworkRes: Int?,
        category: String,
        name: String,
        resourceType: MediaType
    ) {
        // The media request is emitted as a navigation event from a coroutine, so it is delivered
        // asynchronously.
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

    override fun isValueAcceptable(): Boolean {
            // The value counts as acceptable once any option has been restored or submitted.
            return selectedOption != null
        }

    fun hasFootnotes(): Boolean {
        // Stays false until a bind supplies a non-empty footnote list.
        return (footnotesData.value?.size ?: 0) > 0
    }

    companion object
}
