package app.ixlelor

import selection.SelectionItem as FormFieldItem

class IxleLorItemMapper {

    /**
     * The row wraps only the field's adapter.
     */
    fun toListItem(source: FormFieldItem) : RowItemModel =
        RowItemModel(source.label)
}
