/*
 * Form widget that inflates the themed toggle layout and binds a FormFieldViewModel to it. It
 * exposes the view model's actionSubject as its action stream. bind keeps the binding and sets the
 * view model and lifecycle owner. unbind clears both and drops the reference, so the view no
 * longer holds the view model. viewModel must be set before bind or before actions is called.
 */
package viewbinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.AbstractCheckBoxBinding
import io.reactivex.rxjava3.core.Observable
import app.util.findLifecycleOwner
import support.CommonLayoutIds
import ui.form.FormFieldViewModel
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget

class ToggleItem : Widget, ItemInflater, ItemFlowSource {

    lateinit var viewModel: FormFieldViewModel


    override val layoutId = CommonLayoutIds.toggle

    private var binding: AbstractCheckBoxBinding? = null

    override fun bind(binder: ViewDataBinding) {

        val containerBinding = binder as AbstractCheckBoxBinding
        binding = containerBinding
        containerBinding.viewModel = viewModel

        containerBinding.lifecycleOwner = binder.findLifecycleOwner()
    }

    /**
     * Read from the view model on each call, so calling this before viewModel is set throws.
     */
    override fun actions(): Observable<Action> =
        viewModel.actionSubject

    override fun inflate(parent: ViewGroup, theme: Int): AbstractCheckBoxBinding {

        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        // The wrapper carries the theme, so only this item's views get it.
        val binder: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)

        return binder as AbstractCheckBoxBinding
    }

    override fun unbind() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null

    }
}
