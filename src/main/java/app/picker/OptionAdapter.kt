/*
 * RecyclerView adapter for a multi-select picker list of headers, fixed options and user-entered
 * options. Row taps become requested toggles passed to onItemSelected. Taps never flip isSelected
 * themselves. The adapter writes isSelected only when clearing all options or when typed text
 * duplicates an existing label. Each user-option row gets a fresh TextWatcher on every bind. The
 * watcher stores typed text into the CustomOption and marks the item unselectable when its label
 * already exists, ignoring case. It then reports through onItemLabelChanged. The items list is
 * shared mutable state: watchers and clearSelections change it in place, and rebinding reads it
 * back.
 */
package app.picker

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckableItemBinding
import app.binding.FieldEntryBinding
import app.binding.TextItemBinding
import app.session2.AppLocale

class OptionAdapter(
    private val items: List<PickerItem>,
    private val onItemSelected: (pos: Int, isSelected: Boolean) -> Unit,
    val onItemLabelChanged: (pos: Int) -> Unit
) : RecyclerView.Adapter<OptionViewHolder>() {


    /**
     * Created anew on each bind, so position is the one the row had when last bound.
     */
    private class SearchTextWatcher(
        private val binding: FieldEntryBinding,
        private val adapter: OptionAdapter,
        private val position: Int
    ) : TextWatcher {

        /**
         * Captured before each change so that callbacks whose text ends up identical can be
         * ignored.
         */
        private var previousText: String? = null

        private var changed: Boolean = false

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            changed = false
            previousText = sequence.toString()
        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            val item = binding.option as? PickerItem.OptionItem

            val curText = sequence.toString()
            // For example, replacing "abc" with "abc" through setText gives equal strings, so
            // nothing below runs.
            changed = curText != previousText
            if (!changed) return

            // customText is written only after this check, so the item's own previous text is
            // among the labels compared. Changing only the case, for example "abc" to "ABC",
            // therefore counts as a match and makes the item unselectable.
            val containsText = adapter.containsLabelIgnoreCase(curText)

            /**
             *  we need to update the item regardless, as the selectability is state on the item itself
             */
            item?.canBeSelected = !containsText
            // Only user-option rows carry a CustomOption. For other items both steps are skipped
            // by the safe calls.
            val userOption = (item as? PickerItem.OptionItem.UserOptionItem)?.userOption
            userOption?.customText = curText

            if (containsText) {
                // a duplicate label is deselected and redrawn
                item?.isSelected = false
                // Redraws the row so the cleared selection and the unselectable state become
                // visible.
                adapter.notifyItemChanged(position)
            }

            // Called for every real change, whether or not it was a duplicate.
            adapter.onItemLabelChanged(position)
        }

        override fun afterTextChanged(editable: Editable?) { }
    }



    /**
     *  retrieve the label based on the item type, and test against the given label - lowercase
     */
    private fun containsLabelIgnoreCase(label: String): Boolean {

        // Headers and blank custom entries contribute no label. The rest are lowercased with
        // AppLocale.locale and put into a set, so a label matches another that differs only in
        // case.
        val existingLabels = items.mapNotNull { pickerItem ->
            when (pickerItem) {

                is PickerItem.HeaderItem -> null
                is PickerItem.OptionItem.StaticOptionItem -> pickerItem.staticOption.label
                is PickerItem.OptionItem.UserOptionItem -> if (pickerItem.userOption.customText.isNullOrBlank()) { null } else { pickerItem.userOption.customText }
            }?.lowercase(AppLocale.locale)
        }.toSet()

        return existingLabels.contains(label.lowercase(AppLocale.locale))
    }

    /**
     * Resets only isSelected on option items. canBeSelected and customText keep their values. The
     * whole list is redrawn afterwards.
     */
    fun clearSelections() {

        items.forEach {
            if (it is PickerItem.OptionItem) {
                it.isSelected = false
            }
        }

        notifyDataSetChanged()
    }


    private fun createTextWatcher(
        binding: FieldEntryBinding,
        position: Int
    ): TextWatcher {
        return SearchTextWatcher(binding, this,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {

        val inflater = LayoutInflater.from(parent.context)

        // createBinding returns null only for an id outside its three layouts. viewType always
        // yields one of those three ids, so this assertion holds for any PickerItem.
        val binding = PickerItem.createBinding(viewType, inflater, parent)!!

        return OptionViewHolder(
            binding = binding
        )
    }

    override fun onBindViewHolder(
        holder: OptionViewHolder,
        position: Int
    ) {

        val item = items[position]
        if (item is PickerItem.HeaderItem) {

            // The cast is valid because viewType maps headers to the layout that createBinding
            // inflates as TextItemBinding.
            val headerBinding = holder.binding as TextItemBinding
            headerBinding.setLabel(item)
            headerBinding.root.setOnClickListener{ onHeaderClick(it) }
        }
        else if (item is PickerItem.OptionItem.StaticOptionItem) {

            val staticBinding = holder.binding as CheckableItemBinding
            staticBinding.setItem(item)
            staticBinding.root.setOnClickListener { onOptionClick(item, this, position, it) }
        }
        else if (item is PickerItem.OptionItem.UserOptionItem) {

            val userBinding = holder.binding as FieldEntryBinding
            userBinding.setOption(item)

            // The previous watcher is removed first. Otherwise setText below would trigger it and
            // be treated as a user edit.
            userBinding.input.removeTextChangedListener(holder.textWatcher)
            val customText = item.userOption.customText ?: ""
            userBinding.input.setText(customText)
            // Places the cursor after the restored text.
            userBinding.input.setSelection(customText.length)

            userBinding.root.setOnClickListener { onUserOptionClick(item, this, position, it) }

            userBinding.container.setOnClickListener { onUserOptionEditClick(item, this, position, userBinding, it) }

            // Attached only after setText, so restoring the stored text is never reported as a
            // change.
            holder.textWatcher = createTextWatcher(userBinding, position)
            userBinding.input.addTextChangedListener(holder.textWatcher)
        }
    }

    /**
     * Detaches listeners so a recycled view keeps no callbacks tied to its old item and position.
     */
    override fun onViewRecycled(holder: OptionViewHolder) {

        super.onViewRecycled(holder)

        val binding = holder.binding
        when (binding) {
            is FieldEntryBinding -> {
                binding.root.setOnClickListener(null)
                binding.container.setOnClickListener(null)
                binding.input.removeTextChangedListener(holder.textWatcher)
            }
            is CheckableItemBinding -> binding.root.setOnClickListener(null)
            is TextItemBinding -> {
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * Focuses the field and asks the input method to show the soft keyboard with SHOW_FORCED.
     */
    private fun showKeyboard(text: EditText) {
        text.requestFocus()
        val imm = text.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(text, InputMethodManager.SHOW_FORCED)
    }

    /**
     * The click handlers receive the adapter as a parameter because they live in the companion and
     * have no instance of their own.
     */
    companion object {

        private fun onHeaderClick(v: View) {
        }

        private fun onOptionClick(
            item: PickerItem,
            adapter: OptionAdapter,
            position: Int,
            v: View
        ) {
            val item = item as PickerItem.OptionItem.StaticOptionItem
            // Taps on disabled fixed options are ignored.
            if (!item.isEnabled) return

            val selectState: Boolean = !item.isSelected
            // Only the requested state is reported. The owner of onItemSelected decides whether
            // isSelected actually changes.
            adapter.onItemSelected(position, selectState)
        }

        private fun onUserOptionClick(
            viewh: PickerItem,
            adapter: OptionAdapter,
            position: Int,
            v: View
        ) {
            val item = viewh as PickerItem.OptionItem.UserOptionItem
            // The row tap checks both isEnabled and canBeSelected.
            if (!item.isEnabled || !item.canBeSelected) return

            val selectState: Boolean = !item.isSelected
            adapter.onItemSelected(position, selectState)
        }

        /**
         * Handles taps on the edit container. It uses the same enable checks as a row tap, and it
         * opens the keyboard when the tap asks to select.
         */
        private fun onUserOptionEditClick(
            viewh: PickerItem,
            adapter: OptionAdapter,
            position: Int,
            userBinding: FieldEntryBinding,
            view: View
        ) {
            val item = viewh as PickerItem.OptionItem.UserOptionItem

            val enabled = item.isEnabled && item.canBeSelected
            if (!enabled) { return }
            val selectState: Boolean = !item.isSelected
            adapter.onItemSelected(position, selectState)

            // The keyboard is shown only when the request is to select. It depends on selectState,
            // not on the value the callback leaves in isSelected.
            if (selectState) {
                val text: EditText = userBinding.input
                adapter.showKeyboard(text)
            }
        }
    }
}
