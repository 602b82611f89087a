/*
 * Holds the options chosen in a picker as widget input, writes them out as a JSON array, and
 * answers key lookups.
 */
package app.picker

import widget.WidgetInput
import org.json.JSONArray

class SelectedItems(val items: List<MultiSelectPickerWidgetViewModel.ChoiceOption>?) : WidgetInput {

    companion object {
        const val SIZE = 8
    }

    fun getItemAt(index: Int) = if(items != null && items.size > index) items[index] else null

    override fun toJson(): JSONArray {
        return JSONArray(items?.map { it.toJson() })
    }

    /**
     * A blank key returns this object and "count" returns the size. Any other key returns the
     * first non-null answer from the options, in order.
     */
    override fun lookup(key: String?): Any? {
        return when {
            key.isNullOrBlank() -> this
            key == "count" -> items?.size
            else -> {
                items?.mapNotNull { it.lookup(key) }?.firstOrNull()
            }
        }
    }

    override fun toString(): String {
        return items?.map { it.label }?.joinToString() ?: ""
    }
}
