/*
 * Form widget that inflates the space layout and binds a SpacerViewModel to it. inflate only
 * creates the binding. bind casts and keeps it, then sets the view model and the lifecycle owner.
 * unbind clears both and drops the reference. viewModel must be set before bind.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.AbstractSpaceBinding
import app.util.findLifecycleOwner
import support.CommonLayoutIds
import ui.form.SpacerViewModel
import widget.ItemInflater
import widget.Widget

class ButtonItem2 : Widget, ItemInflater {

    lateinit var viewModel: SpacerViewModel

    override val layoutId = CommonLayoutIds.space

    private var binding: AbstractSpaceBinding? = null

    override fun inflate(parent: ViewGroup, theme: Int): AbstractSpaceBinding {

        val inflater = LayoutInflater.from(parent.context)

        // The theme argument is not applied here. The view is not attached to parent, so the
        // caller adds it.
        val binder: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)

        return binder as AbstractSpaceBinding
    }

    override fun bind(binder: ViewDataBinding) {
        val buttonBinding = binder as AbstractSpaceBinding
        binding = buttonBinding
        buttonBinding.viewModel = viewModel

        buttonBinding.lifecycleOwner = binder.findLifecycleOwner()
    }

    override fun unbind() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }


}
