/*
 * Holds a form field's display state as LiveData: title text, description message, parsed HTML
 * page, loading and more-info flags, numbered-option hint and resolved content models.
 * bindFormField is the entry point. It sets loading and the selection, fills description, title
 * and page, then resolves the field's resources into content models. Title, description and page
 * may be replaced later, when the tokenParser's observable emits parsed tokens. Every subscription
 * is added to the inherited selection lifecycle. handleActions sends certain activity states to a
 * StateFlow for navigation.
 */
package app.content

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import activity.ActivityState
import app.activity2.ActivityType
import app.core.base.BaseAppViewModel
import app.core.livedata.asLiveData
import app.diary2.DiarySymptomSource
import app.html.render.DisplayContent2
import app.html.render.HtmlDisplayModel
import app.html.render.HtmlParser
import app.media.LessonMarker
import com.evratia.android.therapycontext.model.hydrate.ContentAction
import com.evratia.android.therapycontext.model.hydrate.DisplayContent
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoDialogData
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rx.ext.addToLifecycle
import rx.ext.subscribeCompletable
import rx.ext.subscribeObservable
import therapy.context.ContentModelLocator

/**
 * Both dependencies are optional. Without tokenParser, the title and description stay as raw text
 * and pageState is never set. Without actionHandler, handleActions does nothing.
 */
abstract class FormFieldViewModel(private val tokenParser: DiarySymptomSource? = null,
                                  private val actionHandler: ContentActionsChecker? = null) : BaseAppViewModel(),
        FormFieldActions {
    companion object {
        private val TAG = FormFieldViewModel::class.simpleName
    }

    /**
     * Set first to the raw title, then overwritten by the parsed title's first text block, which
     * can be null.
     */
    private val textBox = MutableLiveData<String>()
    val textValue = textBox.asLiveData()

    /**
     * Holds the field description, not only errors. A non-empty parsed Transition description also
     * marks actions as running.
     */
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage = _errorMessage.asLiveData()

    private val _pageState = MutableLiveData<HtmlDisplayModel>()
    val pageState = _pageState.asLiveData()

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading.asLiveData()

    private val _moreInfoEnabled = MutableLiveData<Boolean>()
    val moreInfoEnabled = _moreInfoEnabled.asLiveData()

    /**
     * Updated only for numbered options, so a later non-numbered selection leaves the earlier hint
     * in place.
     */
    private val numberedOption = MutableLiveData<String>()
    val hint = numberedOption.asLiveData()

    private val selectedOptionBox = MutableLiveData<LessonMarker?>()
    private val selectedOption = selectedOptionBox.asLiveData()

    private val actionsRunningBox = MutableLiveData<Boolean>()
    val actionsRunning = actionsRunningBox.asLiveData()

    /**
     * An unset loading value counts as not loading.
     */
    val isLoading: Boolean get() = loading.value ?: false

    private val contentListBox = MutableLiveData<List<TherapyContentModel>>()
    val contentList = contentListBox.asLiveData()

    /**
     * Starts as Finished, so collectors see that state before any action forwards an activity
     * item.
     */
    private val _navEvents: MutableStateFlow<ActivityState> = MutableStateFlow(ActivityState.Finished())
    val navEventFlow: StateFlow<ActivityState>
        get() = _navEvents

    /**
     * Exposes the same flow mutably; navEventFlow is the read-only view of it.
     */
    val navEvents: MutableStateFlow<ActivityState>
        get() = _navEvents

    /**
     * False both when the list is empty and when it was never set.
     */
    fun hasContent(): Boolean {
        return (contentListBox.value?.size ?: 0) > 0
    }

    fun setSelectedOption(option: LessonMarker?) {
        selectedOptionBox.value = option
        // The == true check treats a null option as not numbered and lets option be used as
        // non-null below.
        if ((option?.isNumbered() == true)) {
            numberedOption.value = option.getLabel()
        }
    }

    /**
     * Does nothing when the content, its html or tokenParser is null, so pageState keeps its
     * previous value. Each emission parses and hydrates the html with the tokens. A null parse
     * result publishes an empty model, and errors are only logged.
     */
    private fun loadContent(displayContent: DisplayContent?, tokens: List<DynamicToken>?) {
        displayContent?.html?.let { html ->
            val diagrams = tokenParser?.buildDiaryDiagrams(html, tokens)
            diagrams?.let { diagrams ->
                (
                    diagrams.subscribeObservable(
                        { parsedTokens ->
                            val parsedHtml = HtmlParser().parse(html, parsedTokens)
                            parsedHtml?.hydrate(parsedTokens)
                            _pageState.value = parsedHtml
                                ?: HtmlDisplayModel(
                                    emptyList(),
                                    emptyMap()
                                )
                        },
                        {
                            Log.i(
                                "DispFormFieldViewModel",
                                it.message.toString()
                            )
                        },
                    )
                ).addToLifecycle(selection)
            }
        }
    }

    /**
     * Order matters. The selection is stored before handleOption reads it, and description and
     * title start asynchronous parsing whose results may arrive after this method returns.
     */
    open fun bindFormField(
        formField: FormField,
        loading: Boolean,
        enableMoreInfo: Boolean,
        selectedOption: LessonMarker?,
        contentModelLocator: ContentModelLocator?,
    ) {
        _loading.value = loading
        setSelectedOption(selectedOption)
        handleOption(formField.description, formField.tokens, selectedOption)
        updateText(formField.title, formField.tokens, enableMoreInfo)
        loadContent(formField.displayContent, formField.tokens)


        // Resources the locator cannot resolve are dropped, so three resources with one unknown
        // give two models. A null locator gives an empty list, so hasContent returns false.
        contentListBox.value = formField.resources.mapNotNull {
            val model = contentModelLocator?.resolveModel(it)
            model
        }
    }

    /**
     * Reuses the same state for more-info content. It forces loading on, enables more info when
     * the title is non-empty, and replaces title and page. The description, selection and content
     * list keep their values from the last bind.
     */
    fun showMoreInfo(moreInfoData: MoreInfoDialogData) {
        _loading.value = true
        updateText(moreInfoData.moreInfo.title, moreInfoData.tokens, true)

        loadContent(moreInfoData.moreInfo.displayContent, moreInfoData.tokens)
    }

    /**
     * Nothing happens without an actionHandler or when check returns null. Otherwise the resulting
     * subscription is tied to the selection lifecycle.
     */
    override fun handleActions(actions: List<ContentAction>) {

        actionHandler?.let {
            // Only BeldeBex activity items are forwarded as navigation. ignoreElements keeps
            // only completion or error, which are just logged.
            val actionsCompletable = it.check(actions){ activityState ->
                if (activityState is ActivityState.ActivityItem
                    && activityState.activityType == ActivityType.BeldeBex) {
                    // A StateFlow skips a value equal to its current one, so forwarding an equal
                    // item twice emits only once.
                    navEvents.value = activityState
                }
            }?.ignoreElements()
            actionsCompletable?.let { completable ->
                (completable.subscribeCompletable(
                    {
                        Log.i("DispFormFieldViewModel", "handle actions successful")
                    },
                    {
                        Log.i("DispFormFieldViewModel", it.message.toString())
                    })).let {
                    it.addToLifecycle(selection)
                }
            }
        }

    }

    /**
     * For a Transition option with a null description or no tokenParser, nothing is set and the
     * previous message and running flag stay.
     */
    private fun handleOption(
        description: String?,
        tokens: List<DynamicToken>,
        selectedOption: LessonMarker?
    ) {
        // Only Transition options render the description through tokens; every other option shows
        // it as raw text.
        when (selectedOption) {
            is LessonMarker.Transition -> description?.let {
                tokenParser?.buildDiaryDiagrams(description, tokens)?.let { diagrams ->
                    // the subscription is tied to the lifecycle
                    diagrams.subscribeObservable(
                        { parsedTokens ->
                            val parsedHtml = HtmlParser().parse(description, parsedTokens)
                            parsedHtml?.hydrate(parsedTokens)
                            val textContent =
                                try {
                                    // Only the first display content is used, and only if it is
                                    // text. get(0) on an empty list throws, and the catch turns
                                    // that into null, as does a non-text first block.
                                    parsedHtml?.displayContents?.get(0) as? DisplayContent2.TextContent
                                } catch (ex: Exception) {
                                    null
                                }
                            // A missing text block gives an empty message and actionsRunning
                            // false; any text makes actionsRunning true.
                            _errorMessage.value = textContent?.value?.toString() ?: ""
                            actionsRunningBox.value = errorMessage.value?.isNotEmpty() ?: false

                        },
                        {
                            Log.i(
                                "DispFormFieldViewModel",
                                it.message.toString()
                            )
                        },
                    ).addToLifecycle(selection)

                }
            }
            else -> {
                // The description is shown raw, and actions are always marked not running here.
                _errorMessage.value = description ?: ""
                actionsRunningBox.value = false
            }
        }
    }

    /**
     * More info is enabled only when the flag is set and the title is non-empty: enableMoreInfo
     * true with a title of "" gives false. The raw title is shown at once and later replaced by
     * the parsed one.
     */
    private fun updateText(
        title: String?,
        tokens: List<DynamicToken>,
        enableMoreInfo: Boolean
    ) {
        _moreInfoEnabled.value = enableMoreInfo && (title?.isNotEmpty() ?: false)
        textBox.value = title ?: ""

        title?.let { titleToDisplay ->
            tokenParser?.buildDiaryDiagrams(titleToDisplay, tokens)?.let { diagrams ->
                (
                    diagrams.subscribeObservable(
                        { parsedTokens ->
                            val parsedHtml = HtmlParser().parse(titleToDisplay, parsedTokens)
                            parsedHtml?.hydrate(parsedTokens)

                            val textContent =
                                try {
                                    parsedHtml?.displayContents?.get(0) as? DisplayContent2.TextContent
                                } catch (ex: Exception) {
                                    null
                                }
                            // Unlike the description path, a missing text block sets null here
                            // rather than an empty string.
                            textBox.value = textContent?.value?.toString()
                        },
                        {
                            Log.i(
                                "DispFormFieldViewModel",
                                it.message.toString()
                            )
                        },
                    )
                ).addToLifecycle(selection)
            }
        }
    }
}
