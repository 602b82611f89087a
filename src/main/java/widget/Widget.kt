package widget

import androidx.annotation.StyleRes
import androidx.databinding.ViewDataBinding

/**
 * An item of a widget list. The list adapter takes its view type from [type] and binds the item to
 * the binding that the matching [ItemInflater] made.
 */
interface Widget {
    val layoutId: Int

    /** The adapter's view type; an [ItemInflater] with the same [ItemInflater.viewType] inflates it. */
    val type: Int get() = layoutId

    fun bind(binding: ViewDataBinding)

    fun unbind() {}

    /** Called when the adapter recycles the item's view: the binding is let go, by unbind or by destroy, whichever the widget releases it in. */
    fun recycle() {
        unbind()
        destroy()
    }

    fun setGravity(gravity: Int) {}

    fun applyTheme(@StyleRes theme: Int) {}

    fun destroy() {}
}
