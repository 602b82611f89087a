/*
 * Lists the selected form options as rows in the inflated container. With no categories set,
 * render adds every selected option in order. With categories set, it groups the selected options
 * under title headers, in category order. Callers set the three properties before calling render,
 * and render only appends views, so each call adds to whatever rows the container already holds.
 */
package formfields.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ContainerBinding
import app.binding.OptionItemBinding
import app.res.resourceids.StyleIds
import com.evratia.android.core.model.FormFieldOption
import com.evratia.android.core.model.SegmentedSelectCategory

class FormFieldListView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val inflater = LayoutInflater.from(context)
    private var binding: ContainerBinding? = ContainerBinding.inflate(inflater, this, true)
    var selectedOptions: List<FormFieldOption>? = null
    var categories: List<SegmentedSelectCategory>? = null
    var optionsByCategory: Map<String, List<FormFieldOption>>? = null

    private fun addOptionRow(option: FormFieldOption) {
        // The row is inflated against this view for its layout params but not attached to it; it
        // is added to the binding's container instead.
        val itemBinding = OptionItemBinding.inflate(inflater, this, false)
        itemBinding.option = option
        binding?.container?.addView(itemBinding.root)
    }

    fun render() {
        val cats = categories
        if (cats == null) {
            // Flat mode: just show all selected options, no headers
            selectedOptions?.forEach { addOptionRow(it) }
            return
        }

        // For each category, the option names listed under its name are matched to selected
        // options by name, keeping the order of the category's list. An option listed for a
        // category but not selected is dropped.
        val categoryPairs = cats.map { category ->
            category to optionsByCategory?.get(category.name)?.mapNotNull { optionByName ->
                selectedOptions?.find { it.name == optionByName.name }
            }
        }
        // A category with no map entry or no matching selections gets no header. Selected options
        // that no category lists are not shown in this mode.
        categoryPairs.forEach { (category, items) ->
            if (!items.isNullOrEmpty()) {
                //add headers
                binding?.container?.addView(
                    TextView(context, null, 0, StyleIds.TITLE_STYLE).apply {
                        text = category.title
                        layoutParams = LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                        )
                    }
                )

                //add options
                items.forEach {
                    addOptionRow(it)
                }
            }
        }
    }
}
