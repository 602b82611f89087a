/*
 * Creates a binding by asking the first ItemInflater with a matching viewType to inflate it.
 */
package app.widget

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import widget.ItemInflater

class DefaultBindingFactory constructor(private val inflaters: Set<ItemInflater>) : BindingFactory {
    /**
     * If no inflater matches, this throws IllegalStateException.
     */
    override fun createBinding(
        viewType: Int,
        parent: ViewGroup,
        theme: Int
    ): ViewDataBinding = inflaters.firstOrNull { it.viewType == viewType }?.inflate(parent, theme)
        ?: throw IllegalStateException("Inflater not provided for viewType")
}
