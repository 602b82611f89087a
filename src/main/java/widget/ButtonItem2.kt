/*
 * Inflates a themed button layout, binds it to viewModel and forwards that view model's click
 * actions. The host must assign viewModel before calling bind or actions. It then calls inflate,
 * passes the resulting binding to bind, and later calls unbind to drop the view model and
 * lifecycle owner.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evratia.android.app.R
import app.util.findLifecycleOwner
import app.databinding2.MaterialButtonBinding
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget
import app.viewmodel4.ButtonItemViewModel

class ButtonItem2 : Widget, ItemFlowSource, ItemInflater{
    private var binding: MaterialButtonBinding? = null
    lateinit var viewModel: ButtonItemViewModel

    override val layoutId: Int = R.layout.widget_button_item

    override fun actions(): io.reactivex.rxjava3.core.Observable<Action> = viewModel.clickActions

    override fun inflate(parent: ViewGroup, theme: Int): ViewDataBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun bind(binding: ViewDataBinding) {
        // A binding of another layout type throws ClassCastException here.
        this.binding = binding as MaterialButtonBinding?
        this.binding?.setViewModel(viewModel)
        // The owner is looked up from the binding passed in, not from this item.
        this.binding?.setLifecycleOwner(binding.findLifecycleOwner())
    }

    override fun unbind() {
        binding?.setViewModel(null)
        binding?.setLifecycleOwner(null)
        binding = null
    }
}
