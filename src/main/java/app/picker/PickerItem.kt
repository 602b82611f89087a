/*
 * Models picker rows as a sealed hierarchy of headers and option items. Option items wrap a
 * ChoiceOption and carry mutable selection state. viewType maps each kind to a layout id, and
 * createBinding inflates the matching binding for that id. The adapter casts holder bindings on
 * the assumption that these two mappings agree. Adding a row kind therefore needs a matching entry
 * in both.
 */
package app.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.CheckableItemBinding
import app.binding.FieldEntryBinding
import app.binding.TextItemBinding
import app.picker.MultiSelectPickerWidgetViewModel.ChoiceOption
import app.res.resourceids.LayoutIds2

sealed class PickerItem {

    class HeaderItem(
        val title: String
    ) : PickerItem()

    /**
     * isSelected and canBeSelected are var because the adapter and its text watcher change them in
     * place. Neither subclass passes canBeSelected, so every item starts with it true.
     */
    sealed class OptionItem(
        val option: ChoiceOption,
        val isEnabled: Boolean = true,
        var isSelected: Boolean = false,
        val showCheckbox: Boolean = false,
        var canBeSelected: Boolean = true
    ) : PickerItem() {

        /**
         * Only this subclass gives defaults to its flags, so a fixed option can be built from its
         * ChoiceOption alone.
         */
        class StaticOptionItem(
            val staticOption: ChoiceOption.FixedOption,
            isSelected: Boolean = false,
            isEnabled: Boolean = true,
            showCheckbox: Boolean = false,
        ) : OptionItem(
            option = staticOption,
            isEnabled = isEnabled,
            isSelected = isSelected,
            showCheckbox = showCheckbox
        )

        /**
         * Unlike StaticOptionItem, this subclass requires every flag to be passed explicitly.
         */
        class UserOptionItem(
            val userOption: ChoiceOption.CustomOption,
            isSelected: Boolean,
            isEnabled: Boolean,
            showCheckbox: Boolean
        ) : OptionItem(
            option = userOption,
            isEnabled = isEnabled,
            isSelected = isSelected,
            showCheckbox = showCheckbox
        )
    }

    /**
     * This when has no else branch. A new PickerItem subclass therefore fails to compile until it
     * is mapped to a layout here.
     */
    val viewType: Int
        get() = when (this) {
            is HeaderItem -> LayoutIds2.ft_picker_multiselect_header
            is OptionItem.StaticOptionItem -> LayoutIds2.ft_picker_multiselect_option
            is OptionItem.UserOptionItem -> LayoutIds2.ft_picker_multiselect_useroption
        }

    companion object {

        /**
         * Returns null for any id other than the three picker layouts. Bindings are created
         * detached, so the RecyclerView attaches the view itself.
         */
        fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding? {
            return if (viewType == LayoutIds2.ft_picker_multiselect_header) {
                TextItemBinding.inflate(inflater, parent, false)
            } else if (viewType == LayoutIds2.ft_picker_multiselect_option) {
                CheckableItemBinding.inflate(inflater, parent, false)
            } else if (viewType == LayoutIds2.ft_picker_multiselect_useroption) {
                FieldEntryBinding.inflate(inflater, parent, false)
            } else {
                null
            }
        }
    }
}
