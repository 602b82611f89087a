/*
 * Converts selection values held by picker widgets into FormFieldOption values, keeping only name
 * and label.
 */
package app.formbinding

import app.picker.MultiSelectPickerWidgetViewModel
import app.picker.SelectedItems
import app.singleselect.SelectOption
import com.evratia.android.core.model.FormFieldOption

/**
 * Converts known option/selection wrapper types into [FormFieldOption] values when possible;
 * any other value is returned unchanged.
 */
internal fun Any.toFormFieldOption(): Any? {
    // Values of any type outside the three handled types pass through unchanged, so the result
    // type depends on the input.
    return when (this) {
        is SelectedItems -> {
            // A SelectedItems with null items gives null, not an empty list. An empty items list
            // maps to an empty list.
            val itemsList = this.items ?: return null
            itemsList.map { item ->
                FormFieldOption(
                    name = item.name,
                    label = item.label,
                )
            }
        }

        is SelectOption -> FormFieldOption(name = this.name, label = this.label)

        is MultiSelectPickerWidgetViewModel.ChoiceOption -> FormFieldOption(name = this.name, label = this.label)

        else -> this
    }
}
