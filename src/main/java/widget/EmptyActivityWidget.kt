/*
 * Presents an empty-activity item backed by an ActionSheetViewModel and exposes that view model's
 * events as the widget's action stream. bind attaches the view model and a lifecycle owner found
 * from the binding. unbind clears both and drops the binding, so the view holds no reference to
 * the view model.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.DialogButtonBinding
import app.util.findLifecycleOwner
import app.viewmodel4.ActionSheetViewModel
import io.reactivex.rxjava3.core.Observable
import com.evratia.android.app.R
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget

class EmptyActivityWidget : Widget, ItemInflater, ItemFlowSource {
    private var binding: DialogButtonBinding? = null

    lateinit var viewModel: ActionSheetViewModel

    /**
     * Reads the lateinit viewModel, so calling actions before it is assigned throws.
     */
    override fun actions(): Observable<Action> = viewModel.events

    override val layoutId = R.layout.item_empty_activity

    override fun inflate(parent: ViewGroup, @StyleRes theme: Int): ViewDataBinding {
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
        this.binding = binding as DialogButtonBinding
        this.binding?.viewModel = viewModel
        this.binding?.lifecycleOwner = binding.findLifecycleOwner()
    }
}
