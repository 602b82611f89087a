package app.ixlelor

import form.FormFieldItem

class IxleLorItemMapper {

    /**
     * The row wraps only the field's adapter.
     */
    fun toListItem(source: FormFieldItem) : RowItemModel =
        RowItemModel(source.adapter)
}
