/*
 * Supplies a divider list item with no view model. inflate builds the binding under a themed
 * context, and bind keeps it and sets a lifecycle owner found from the binding. unbind only defers
 * to the interface default, so the binding stays held until the next bind replaces it.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.FrameContainerBinding
import app.util.findLifecycleOwner
import com.evratia.android.app.R
import widget.ItemInflater
import widget.Widget

class DividerWidget : Widget, ItemInflater {

    /**
     * Set only by bind; reading it before bind throws.
     */
    lateinit var binding: FrameContainerBinding

    override val layoutId = R.layout.widget_divider

    override fun inflate(parent: ViewGroup, @StyleRes theme: Int): FrameContainerBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun applyTheme(@StyleRes theme: Int) {
        super.applyTheme(theme)
    }

    override fun unbind() {
        super.unbind()
    }

    override fun bind(binding: ViewDataBinding) {
        this.binding = binding as FrameContainerBinding
        this.binding.lifecycleOwner = binding.findLifecycleOwner()
    }
}
