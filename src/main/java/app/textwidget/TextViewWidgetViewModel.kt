/*
 * Holds a text form field's display lists as LiveData for TextViewWidgetView to observe, and turns
 * user actions into navigation events. bindFormField or bindContentModel fills the lists from a
 * model and keeps its tokens. loadMoreInfoLink and onMoreInfo publish the chosen item with those
 * tokens to the more-info repository and emit an Idle event, while playMedia emits a ResourceItem
 * event. A list keeps its previous value when the new model's list is empty.
 */
package app.textwidget

import activity.ActivityState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.content.ContentActionsChecker
import app.content.ContentCallback
import app.content.FormFieldViewModel
import app.core.livedata.asLiveData
import app.diary2.DiarySymptomSource
import app.media.LessonMarker
import app.media.MediaType
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoDialogData
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoModel
import com.evratia.android.therapycontext.model.hydrate.formfield.SourceLinkModel
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import kotlinx.coroutines.launch
import sp.MoreInfoModelRepository as MoreInfoRepository
import therapy.context.ContentModelLocator

class TextViewWidgetViewModel @javax.inject.Inject constructor(
    tokenParsingContext: DiarySymptomSource?,
    contentActionHandler: ContentActionsChecker?,
    private val resourceSource: ContentModelLocator,
    private val moreInfoModelRepository: MoreInfoRepository
) : FormFieldViewModel(
    tokenParsingContext, contentActionHandler
), ContentCallback {

    /**
     * Replaced on each bind and attached to every more-info publication, so publishing before any
     * bind sends an empty token list.
     */
    private var tokens: List<DynamicToken> = emptyList()

    private val _moreInfo = MutableLiveData<List<MoreInfoModel>>()
    /**
     * Each pair keeps the mutable source private and exposes a read-only LiveData through the
     * getters below.
     */
    private val moreInfo = _moreInfo.asLiveData()

    private val _sourceLinks = MutableLiveData<List<SourceLinkModel>>()
    private val sourceLinks = _sourceLinks.asLiveData()

    private val _plainTexts = MutableLiveData<List<String>>()
    private val plainTexts = _plainTexts.asLiveData()

    /**
     * Filled from relatedContent; in this class only hasCaptions reads it.
     */
    private val captionList = MutableLiveData<List<String>>()
    private val captions = captionList.asLiveData()

    override fun findContentModel(identifier: String) = resourceSource.resolveModel(identifier)

    override fun onMoreInfo(moreInfo: MoreInfoModel) {
        moreInfoModelRepository.publish(MoreInfoDialogData(moreInfo, tokens))
        // Launched in viewModelScope, so a pending emit is cancelled once the view model is
        // cleared.
        viewModelScope.launch {
            navEvents.emit(ActivityState.Idle())
        }
    }

    override fun playMedia(
        url: String,
        thumbnail: String?,
        thumbnailResId: Int?,
        category: String,
        name: String,
        resourceType: MediaType
    ) {
        viewModelScope.launch {
            navEvents.emit(
                ActivityState.ResourceItem(
                    url, thumbnail, thumbnailResId, category, name, resourceType
                )
            )
        }
    }

    fun bindFormField(
        formField: FormField,
        viewMode: Boolean,
        loader: LessonMarker?,
    ) {
        // The base class receives the field and the content locator before the lists are set.
        super.bindFormField(formField, false, viewMode, loader, resourceSource)
        tokens = formField.tokens
        // Only non-empty lists are written: a second field with no more-info links leaves the
        // first field's links in place, and observers are not notified.
        if (formField.moreInfoLinks.isNotEmpty()) {
            _moreInfo.value = formField.moreInfoLinks
        }

        if (formField.relatedContent.isNotEmpty()) {
            captionList.value = formField.relatedContent
        }

        if (formField.sourceLinks.isNotEmpty()) {
            _sourceLinks.value = formField.sourceLinks
        }

        if (formField.footnotes.isNotEmpty()) {
            _plainTexts.value = formField.footnotes
        }
    }

    /**
     * Updates only the source links; more-info items and plain texts from an earlier bindFormField
     * stay as they were.
     */
    fun bindContentModel(model: MoreInfoDialogData) {
        super.showMoreInfo(model)
        this.tokens = model.tokens
        if (model.moreInfo.sourceLinks.isNotEmpty()) {
            _sourceLinks.value = model.moreInfo.sourceLinks
        }
    }

    fun getPlainTexts(): LiveData<List<String>> = plainTexts

    fun hasPlainTexts(): Boolean {
        // A value that was never set counts as empty, so this returns false until a non-empty list
        // is bound.
        return (_plainTexts.value?.size ?: 0) > 0
    }

    fun getMoreInfo(): LiveData<List<MoreInfoModel>> = moreInfo

    fun hasMoreInfo(): Boolean {
        return (_moreInfo.value?.size ?: 0) > 0
    }

    fun hasCaptions(): Boolean {
        return (captionList.value?.size ?: 0) > 0
    }

    fun hasSourceLinks(): Boolean {
        return (_sourceLinks.value?.size ?: 0) > 0
    }

    fun getSourceLinks(): LiveData<List<SourceLinkModel>> = sourceLinks

    /**
     * Same publication and Idle event as onMoreInfo; the view's more-info items call this one.
     */
    fun loadMoreInfoLink(moreInfoLink: MoreInfoModel) {
        moreInfoModelRepository.publish(MoreInfoDialogData(moreInfoLink, tokens))
        viewModelScope.launch {
            navEvents.emit(ActivityState.Idle())
        }
    }
}
