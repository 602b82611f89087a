/*
 * Extends form-field view models with the field's output path, recorded before the base binding
 * runs. isInteractive is true while loading or when the subclass reports its value acceptable.
 * Only tokenParser reaches the base class, so actionHandler is null and handleActions does
 * nothing.
 */
package app.content

import app.diary2.DiarySymptomSource
import app.media.LessonMarker
import com.evratia.android.therapycontext.model.hydrate.formfield.FormField
import therapy.context.ContentModelLocator

abstract class OutputFormFieldViewModel<T>(tokenParser: DiarySymptomSource? = null) :
    FormFieldViewModel(tokenParser) {

    var outputValue: String? = null
        private set

    override fun bindFormField(
        formField: FormField,
        loading: Boolean,
        enableMoreInfo: Boolean,
        selectedOption: LessonMarker?,
        contentModelLocator: ContentModelLocator?
    ) {
        // Null when the field has no output.
        outputValue = formField.output?.path
        super.bindFormField(
            formField,
            loading,
            enableMoreInfo,
            selectedOption,
            contentModelLocator
        )
    }

    /**
     * Loading counts as interactive even before the value is checked.
     */
    val isInteractive: Boolean get() = isLoading || isValueAcceptable()

    abstract fun isValueAcceptable(): Boolean
}
