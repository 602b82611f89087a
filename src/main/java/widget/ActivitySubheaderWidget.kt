/*
 * Adapts a TextInputViewModel into a data-bound list item. inflate creates a SubHeaderBinding
 * under a themed context, bind attaches the view model and a lifecycle owner found from the
 * binding, and unbind detaches both and drops the reference. The viewModel field must be set
 * before bind, since reading an uninitialized lateinit throws.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.SubHeaderBinding
import app.util.findLifecycleOwner
import app.viewmodel4.TextInputViewModel
import com.evratia.android.app.R
import widget.ItemInflater
import widget.Widget

class ActivitySubheaderWidget : Widget, ItemInflater {
    lateinit var viewModel: TextInputViewModel
    private var binding: SubHeaderBinding? = null

    override val layoutId = R.layout.item_activity_subheader_widget

    override fun inflate(parent: ViewGroup, @StyleRes theme: Int): SubHeaderBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun applyTheme(@StyleRes theme: Int) {
        super.applyTheme(theme)

    }

    override fun unbind() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(binding: ViewDataBinding) {
        // The cast throws ClassCastException if the binding was not inflated from this widget's
        // layout.
        this.binding = binding as SubHeaderBinding
        this.binding?.viewModel = viewModel
        this.binding?.lifecycleOwner = binding.findLifecycleOwner()
    }
}
