/*
 * Drives a multi-select picker widget by turning a bound form field into a flat list of PickerItem
 * rows on listLiveData, keeping the chosen options in selectedOptions and pushing each change to
 * stateSubject. bindPickerField is the entry point: a MultiSelectField first has its option texts
 * hydrated with tokens from the diary source and is then bound by bindMultiSelectField, while a
 * SegmentedMultiSelectField is bound straight away. UI toggles come back through onOptionToggled,
 * and hasRoom and isValueAcceptable check the selection against the min and max limits read during
 * binding. More-info links and media requests become repository publications or navEvents
 * emissions on viewModelScope.
 */
package app.picker

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import activity.ActivityState
import app.content.ContentCallback
import app.content.OutputFormFieldViewModel
import app.core.livedata.asLiveData
import app.core.livedata.injectTokens
import app.diary2.DiarySymptomSource
import app.media.LessonMarker
import app.media.MediaType
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.therapycontext.model.hydrate.TherapyContentModel
import com.evratia.android.therapycontext.model.hydrate.formfield.CheckBoxField
import com.evratia.android.therapycontext.model.hydrate.formfield.DatePickerField
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoDialogData
import com.evratia.android.therapycontext.model.hydrate.formfield.MoreInfoModel
import com.evratia.android.therapycontext.model.hydrate.formfield.MultiSelectField
import com.evratia.android.therapycontext.model.hydrate.formfield.SegmentedMultiSelectField
import com.evratia.android.therapycontext.model.hydrate.formfield.SingleSelectField
import com.evratia.android.therapycontext.model.hydrate.formfield.SliderField
import com.evratia.android.therapycontext.model.hydrate.formfield.TextField
import com.evratia.android.therapycontext.model.hydrate.formfield.TextInputField
import com.evratia.android.therapycontext.model.hydrate.formfield.TimePickerField
import com.evratia.android.therapycontext.model.hydrate.token.DynamicToken
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import rx.ext.addToLifecycle
import sp.MoreInfoModelRepository
import therapy.context.ContentModelLocator

class MultiSelectPickerWidgetViewModel @javax.inject.Inject constructor(
    private val tokenParsingContext: DiarySymptomSource?,
    private val resourceSource: ContentModelLocator,
    private val moreInfoModelRepository: MoreInfoModelRepository
) : OutputFormFieldViewModel<Pair<MultiSelectPickerWidgetViewModel.ChoiceOption,Boolean>>(tokenParsingContext), ContentCallback {

    companion object {
        const val ITEM_SPAN = 8
    }

    /**
     * One selectable entry. index orders the selection list: for fixed options it is the position
     * in the field's option list, custom options continue after the fixed ones, and in segmented
     * fields it restarts at 0 in each category.
     */
    sealed class ChoiceOption(val index: Int) {
        abstract val name: String
        abstract val label: String

        class FixedOption(
            override val name: String,
            override val label: String,
            index: Int
        ) : ChoiceOption(index)

        /**
         * User-entered option whose label reads back the mutable customText, so edits in the row
         * show up as the label; a selected one with blank text makes isValueAcceptable fail.
         */
        class CustomOption(
            override val name: String,
            val prompt: String?,
            val placeholder: String?,
            var customText: String = "",
            index: Int
        ) : ChoiceOption(index) {
            override val label: String
                get() = customText
        }

        /**
         * Key "name" returns name, while a key equal to this option's own name or "label" returns
         * label. Because the literal "name" branch comes first, an option actually named "name"
         * returns its name for that key, not its label.
         */
        fun lookup(key: String?) = when(key) {
            "name" -> name
            name, "label" -> label
            else -> null
        }

        /**
         * For a custom option the label written is the current customText.
         */
        @Throws(JSONException::class)
        fun toJson(): JSONObject = JSONObject()
            .putOpt("name", name)
            .putOpt("label", label)

        companion object {
            // Always rebuilds a FixedOption, so a custom option read back from JSON loses its
            // prompt and placeholder; missing keys give empty strings.
            fun fromJson(json: JSONObject, index: Int): ChoiceOption = FixedOption(
                name = json.optString("name") ?: "",
                label = json.optString("label") ?: "",
                index = index
            )
        }
    }

    /**
     * Tokens of the last bound MultiSelectField, sent along with more-info dialog data so the
     * dialog can resolve them.
     */
    private var dynamicTokens: List<DynamicToken> = listOf()

    private val listData = MutableLiveData<List<PickerItem>>()
    val listLiveData: LiveData<List<PickerItem>> = listData.asLiveData()

    /**
     * Replays the latest selection to new subscribers; fed by onOptionToggled and clearSelections.
     */
    val stateSubject = BehaviorSubject.create<SelectedItems>()
    /**
     * Filled during binding from the saved items, then changed only by toggles and
     * clearSelections.
     */
    private val selectedOptions: MutableList<ChoiceOption> = mutableListOf()

    /**
     * Defaults until a field is bound: at least one selection, no upper limit.
     */
    private var minSelections: Int = 1
    private var maxSelections: Int = Int.MAX_VALUE
    /**
     * Exclusive option name from the bound MultiSelectField; stays null for segmented fields.
     */
    private var selectedOptionName: String? = null

    private val moreInfoData = MutableLiveData<List<MoreInfoModel>>()
    val moreInfoLiveData: LiveData<List<MoreInfoModel>> = moreInfoData.asLiveData()

    /**
     * Compares against the exclusive option name, not against the current selection.
     */
    fun isSelectedItem(item: PickerItem.OptionItem): Boolean {
        return item.option.name == selectedOptionName
    }

    /**
     * True only when exactly one option is selected and it is the exclusive option.
     */
    fun hasSingleSelection(): Boolean =
        selectedOptions.size == 1 && selectedOptions.single().name == selectedOptionName

    /**
     * Same publication and Idle emission as onMoreInfo, for links tapped outside the content
     * callback.
     */
    fun loadMoreInfoLink(moreInfoLink: MoreInfoModel) {
        moreInfoModelRepository.publish(MoreInfoDialogData(moreInfoLink, dynamicTokens))
        viewModelScope.launch {
            navEvents.emit(ActivityState.Idle())
        }
    }

    /**
     * A null toggle is ignored and nothing is emitted. Removal comes first so switching an option
     * on twice cannot add it twice; it matches by reference, as ChoiceOption does not override
     * equals. Example: selected indices [0, 2, 5], toggling on index 3 inserts at position 2,
     * giving [0, 2, 3, 5].
     */
    fun onOptionToggled(option: Pair<ChoiceOption, Boolean>?) {
        if(option != null) {
            selectedOptions.remove(option.first)
            if(option.second) {
                val currentListIndices = selectedOptions.map { it.index }
                val indexItToInsert = findInsertIndex(option.first.index, currentListIndices)
                selectedOptions.add(indexItToInsert, option.first)
            }
            stateSubject.onNext(SelectedItems(selectedOptions))
        }
    }

    fun bindPickerField(
        formField: FormField,
        selectedList: SelectedItems?,
        selectedOnly: Boolean,
        isReadOnly: Boolean,
        resourceRef: LessonMarker? = null,
        titleFontFamily: String? = null
    ) {
        // Only the two multi-select kinds are bound; every other field type is just logged.
        when(formField) {
            is MultiSelectField -> {
                val fieldInfo = formField.selectionFieldInfo

                // first(emptyList()) turns the token stream into a single emission, falling back
                // to an empty list if it completes without items. When tokenParsingContext is null
                // the whole chain is skipped and the field is never bound.
                val path = fieldInfo?.optionsRef?.constantsPath

                // Option texts are hydrated with the resolved tokens before binding. On error the
                // message is logged and the field is bound with its option texts as given.
                tokenParsingContext?.buildDiaryDiagrams(path, formField.tokens)
                    ?.first(emptyList())
                    ?.subscribe({
                        formField.selectionFieldInfo?.hydrateOptions(titleFontFamily) { text ->
                            text.injectTokens(it)
                        }
                        bindMultiSelectField(
                            formField,
                            selectedList,
                            selectedOnly,
                            isReadOnly,
                            resourceRef
                        )
                    }){
                        Log.i("TherapyFragContProvider", it.message.toString())
                        bindMultiSelectField(
                            formField,
                            selectedList,
                            selectedOnly,
                            isReadOnly,
                            resourceRef
                        )
                    }
                    ?.addToLifecycle(selection)
            }
            is SegmentedMultiSelectField ->
                bindSegmentedField(formField, selectedList, selectedOnly, isReadOnly, resourceRef)
            is CheckBoxField, // Ignore
            is DatePickerField, // Ignore
            is SingleSelectField, // Ignore
            is SliderField, // Ignore
            is TextField, // Ignore
            is TextInputField, // Ignore
            is TimePickerField, // Ignore
                -> {
                Log.v("MultiSelectPickerWidgetViewModel", "ignoring $formField")
            }
        }
    }

    /**
     * Builds a header row per category followed by that category's options. Rows are read-only (no
     * checkbox), and tokens, more-info links and the exclusive option name are left untouched.
     */
    private fun bindSegmentedField(
        formField: SegmentedMultiSelectField,
        selectedList: SelectedItems?,
        selectedOnly: Boolean,
        isReadOnly: Boolean,
        resourceRef: LessonMarker?
    ) {
        super.bindFormField(formField, selectedOnly, isReadOnly, resourceRef, resourceSource)

        formField.segmentedSelectInfoModel?.let { segmentedSelectInfoModel ->

            minSelections = segmentedSelectInfoModel.minSelect
            maxSelections = segmentedSelectInfoModel.maxSelect
            val options: MutableList<PickerItem> = mutableListOf()
            // Category name to title, in declared order, used to label the headers.
            val categoryMap = LinkedHashMap<String, String>().apply {
                segmentedSelectInfoModel.categories?.forEach { category ->
                    put(category.name, category.title)
                }
            }
            // Name to option list, keeping category order; a repeated category name keeps its last
            // list.
            val categoryList = segmentedSelectInfoModel.categories?.map { category ->
                category.name to segmentedSelectInfoModel.optionsByCategory?.get(category.name)
            }?.associate { it }

            categoryList?.forEach { (category, options0) ->
                options0?.let { opts0: List<FormFieldOption> ->
                    val categoryName = categoryMap[category]
                    // Falls back to the raw category name when no title is mapped.
                    options.add(PickerItem.HeaderItem(categoryName ?: category))
                    options.addAll(opts0.mapIndexed { index, option ->
                        val choice = ChoiceOption.FixedOption(option.name, option.label, index)
                        // Preselection matches by name only, so a name repeated in several
                        // categories is selected in each of them.
                        val selected = findOption(selectedList?.items, option.name)
                        val fixedChoice = selected != null
                        if (fixedChoice) {
                            selectedOptions.add(choice)
                        }
                        PickerItem.OptionItem.StaticOptionItem(choice, fixedChoice, showCheckbox = false)
                    })
                }
            }

            // In selected-only mode, headers and unselected options are hidden
            listData.value =
                options.filter { !(selectedOnly && (it !is PickerItem.OptionItem || !it.isSelected)) }
        }
    }

    /**
     * Fixed options come first, then the custom slots, each filtered on their own for
     * selected-only mode. The limits and exclusive name are set after the list is published.
     */
    fun bindMultiSelectField(
        formField: MultiSelectField,
        selectedList: SelectedItems?,
        selectedOnly: Boolean,
        isReadOnly: Boolean,
        resourceRef: LessonMarker?
    ) {
        super.bindFormField(formField, selectedOnly, isReadOnly, resourceRef, resourceSource)

        // An empty link list leaves any earlier value in place, so hasMoreInfo can still report
        // links from a previous bind.
        if(formField.moreInfoLinks.isNotEmpty()) {
            moreInfoData.value = formField.moreInfoLinks
        }

        dynamicTokens = formField.tokens

        formField.selectionFieldInfo?.let { inputField ->
            val options: MutableList<PickerItem> = mutableListOf()

            val fixedOptions: MutableList<PickerItem.OptionItem> = mutableListOf()
            inputField.options.forEachIndexed { index, fieldFixedOption ->
                val choice = ChoiceOption.FixedOption(fieldFixedOption.name, fieldFixedOption.label, index)
                val selected = findOption(selectedList?.items, fieldFixedOption.name)
                val fixedChoice = selected != null
                // While the base field reports loading, rows are neither clickable nor editable.
                val interactive = !isLoading
                if(fixedChoice) {
                    selectedOptions.add(choice)
                }
                fixedOptions.add(
                    PickerItem.OptionItem.StaticOptionItem(choice, fixedChoice, interactive, interactive)
                )
            }
            val fixedTransform = fixedOptions.filter { !(selectedOnly && !it.isSelected) }

            val customOptions: MutableList<PickerItem.OptionItem> = mutableListOf()
            // Offset keeps custom options after fixed ones in the selection order; with 3 fixed
            // options, the second custom slot gets index 4.
            val fixedOptionCount = inputField.options.size
            inputField.newOptionNames.forEachIndexed { index, optionName ->
                val selected = findOption(selectedList?.items, optionName)
                val customChoice = selected != null
                val interactive = !isLoading

                // While loading, a slot shows as a fixed option carrying the saved label or empty
                // text. Otherwise a saved slot becomes a custom option prefilled with its text and
                // no placeholder, and an unsaved one starts empty with the field's placeholder.
                val option: ChoiceOption =
                    if (isLoading) {
                        ChoiceOption.FixedOption(optionName, selected?.label ?: "", fixedOptionCount + index)
                    } else {
                        if (selected != null)
                            ChoiceOption.CustomOption(
                                optionName, inputField.newOptionPrompt, null,
                                selected.label, fixedOptionCount + index
                            )
                        else ChoiceOption.CustomOption(
                            optionName, inputField.newOptionPrompt, inputField.newOptionPlaceholder,
                            index = fixedOptionCount + index
                        )
                    }

                if (customChoice) {
                    selectedOptions.add(option)
                }
                customOptions.add(
                    when(option) {
                        is ChoiceOption.FixedOption ->
                            PickerItem.OptionItem.StaticOptionItem(option, customChoice, interactive, interactive)
                        is ChoiceOption.CustomOption ->
                            PickerItem.OptionItem.UserOptionItem(option, customChoice, interactive, !isLoading)
                    }
                )
            }
            val customTransform = customOptions.filter { !(selectedOnly && !it.isSelected) }

            options.addAll(fixedTransform)
            options.addAll(customTransform)
            listData.value = options

            minSelections = inputField.minSelect
            maxSelections = inputField.maxSelect
            selectedOptionName = inputField.exclusiveOptionName
        }
    }

    override fun findContentModel(name: String): TherapyContentModel? =
        resourceSource.resolveModel(name)

    /**
     * Strictly below the maximum, so with maxSelect 3 a fourth choice is refused once three are
     * selected.
     */
    fun hasRoom(): Boolean {
        return selectedOptions.size < maxSelections
    }

    fun clearSelections() {
        selectedOptions.clear()
        stateSubject.onNext(SelectedItems(selectedOptions))
    }

    /**
     * Counts the links last stored by bindMultiSelectField; false before any are stored.
     */
    fun hasMoreInfo(): Boolean = (moreInfoData.value?.size ?: 0) > 0

    override fun onMoreInfo(moreInfo: MoreInfoModel) {
        moreInfoModelRepository.publish(MoreInfoDialogData(moreInfo, dynamicTokens))
        viewModelScope.launch {
            navEvents.emit(ActivityState.Idle())
        }
    }

    /**
     * Forwards the request unchanged as a ResourceItem navigation event.
     */
    override fun playMedia(
        url: String,
        transcript: String?,
        photoId: Int?,
        category: String,
        name: String,
        resourceType: MediaType
    ) {
        viewModelScope.launch {
            navEvents.emit(ActivityState.ResourceItem(url, transcript, photoId, category, name, resourceType))
        }
    }

    /**
     * First option with the given name, or null when the list is null or has no match.
     */
    private fun findOption(list: List<ChoiceOption>?, optionName: String) =
        list?.find { it.name == optionName }

    /**
     * A selected custom option with blank text fails even when the count is enough; e.g. min 1
     * with a single custom option holding "  " returns false.
     */
    override fun isValueAcceptable(): Boolean {
        if(selectedOptions.filterIsInstance<ChoiceOption.CustomOption>().any { it.customText.isBlank() })
            return false
        return (selectedOptions.size >= minSelections)
    }

    /**
     * Scans from the end and returns the slot after the last entry with a smaller index, or 0 if
     * there is none. For [1, 4], index 0 goes to 0, 9 goes to 2, and an equal index goes before
     * its match. The result keeps order only if the list is already ascending.
     */
    private fun findInsertIndex(itemToAddIndex: Int, currentListIndices: List<Int>): Int {
        for (i in currentListIndices.indices.reversed()) {
            if (itemToAddIndex > currentListIndices[i]) return i + 1
        }
        return 0
    }
}
