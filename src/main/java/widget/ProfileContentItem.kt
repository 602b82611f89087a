/*
 * Inflates a themed row layout, binds it to a menu-item view model and exposes that view model's
 * click subject as its actions. viewModel must be set before bind or actions is called. unbind
 * clears the view model and lifecycle owner, then drops the binding.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.evratia.android.app.R
import app.databinding2.ItemRowBinding
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget
import app.util.findLifecycleOwner
import app.viewmodel4.MenuItemViewModel

class ProfileContentItem : Widget, ItemInflater, ItemFlowSource{
    lateinit var viewModel: MenuItemViewModel
    private var binding: ItemRowBinding? = null

    override val layoutId: Int = R.layout.item_profile_content

    /**
     * Returns the subject itself, so any holder of these actions can also push items into it.
     */
    override fun actions(): io.reactivex.rxjava3.subjects.Subject<Action> = viewModel.clickSubject

    override fun inflate(parent: ViewGroup, theme: Int): ViewDataBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        // The theme goes on the inflater's context so the layout resolves its attributes against
        // it.
        // attachToParent is false; the container adds the view itself.
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun bind(binding: ViewDataBinding) {
        // Non-null cast, so a binding of any other type throws ClassCastException.
        this.binding = binding as ItemRowBinding
        this.binding?.setViewModel(viewModel)
        this.binding?.setLifecycleOwner(binding.findLifecycleOwner())
    }

    override fun unbind() {
        binding?.setViewModel(null)
        binding?.setLifecycleOwner(null)
        binding = null
    }

}
