/*
 * Converts a form field option into a list row using only its label.
 */
package app.ixlelor

import com.evratia.android.core.model.FormFieldOption as FormFieldItem

class IxleLorItemMapper {

    fun toListItem(source: FormFieldItem) : RowItemModel =
        RowItemModel(source.label)
}
