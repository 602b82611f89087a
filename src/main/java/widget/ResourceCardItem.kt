/*
 * Inflates a themed resource card layout, binds it to viewModel and exposes that view model's
 * events subject as its actions. viewModel must be assigned before bind or actions is called.
 * unbind clears the view model and lifecycle owner, then drops the binding.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evratia.android.app.R
import app.databinding2.TherapyCardsBinding
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget
import app.util.findLifecycleOwner
import app.viewmodel4.ResourceViewModel

class ResourceCardItem : Widget, ItemFlowSource, ItemInflater{
    private var binding: TherapyCardsBinding? = null
    lateinit var viewModel: ResourceViewModel

    override val layoutId: Int = R.layout.widget_resource_card

    /**
     * Returns the subject itself, so any holder of these actions can also push items into it.
     */
    override fun actions(): io.reactivex.rxjava3.subjects.Subject<Action> = viewModel.events

    override fun inflate(parent: ViewGroup, theme: Int): ViewDataBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun bind(binding: ViewDataBinding) {
        // A binding of another layout type throws ClassCastException here.
        this.binding = binding as TherapyCardsBinding?
        this.binding?.setViewModel(viewModel)
        this.binding?.setLifecycleOwner(binding.findLifecycleOwner())
    }

    override fun unbind() {
        binding?.setViewModel(null)
        binding?.setLifecycleOwner(null)
        binding = null
    }
}
