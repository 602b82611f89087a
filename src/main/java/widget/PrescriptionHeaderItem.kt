/*
 * Inflates a themed header layout and binds it to a view model. It is only a layout item and
 * offers no actions stream. viewModel must be assigned before bind, and unbind clears the view
 * model and lifecycle owner before dropping the binding.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evratia.android.app.R
import app.databinding2.GuidelineLayoutBinding
import widget.ItemInflater
import widget.Widget
import app.viewmodel4.SubscriptionViewModel
import app.util.findLifecycleOwner

class PrescriptionHeaderItem : Widget, ItemInflater{
    private var binding: GuidelineLayoutBinding? = null
    lateinit var viewModel: SubscriptionViewModel


    override val layoutId: Int = R.layout.widget_prescription_header

    override fun inflate(parent: ViewGroup, theme: Int): GuidelineLayoutBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun bind(binding: ViewDataBinding) {
        // Non-null cast, so a binding of any other type throws ClassCastException.
        this.binding = binding as GuidelineLayoutBinding
        this.binding?.setViewModel(viewModel)
        this.binding?.setLifecycleOwner(binding.findLifecycleOwner())
    }

    override fun unbind() {
        binding?.setViewModel(null)
        binding?.setLifecycleOwner(null)
        binding = null
    }
}
