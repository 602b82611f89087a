/*
 * Binds a TextCellViewModel to a text cell item and exposes its eventStream as the widget's
 * actions. bind stores the binding and assigns the view model and a lifecycle owner found from the
 * binding. unbind nulls both before releasing the binding.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.DividerBinding
import app.util.findLifecycleOwner
import app.viewmodel4.TextCellViewModel
import io.reactivex.rxjava3.core.Observable
import com.evratia.android.app.R
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget

class TextCellWidget : Widget, ItemInflater, ItemFlowSource {
    private var binding: DividerBinding? = null

    lateinit var viewModel: TextCellViewModel

    /**
     * Reads the lateinit viewModel, so it must be assigned before actions is called.
     */
    override fun actions(): Observable<Action> = viewModel.eventStream

    override val layoutId = R.layout.widget_text_cell

    override fun inflate(parent: ViewGroup, @StyleRes theme: Int): ViewDataBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun applyTheme(@StyleRes theme: Int) {
        super.applyTheme(theme)
    }

    /**
     * Clearing the lifecycle owner along with the view model stops the binding from observing that
     * view model's data once the widget is unbound.
     */
    override fun unbind() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(binding: ViewDataBinding) {
        this.binding = binding as DividerBinding
        this.binding?.viewModel = this@TextCellWidget.viewModel
        this.binding?.lifecycleOwner = binding.findLifecycleOwner()
    }
}
