/*
 * Binds an InputStringViewModel to a text cell item and forwards the view model's inputSubject as
 * the widget's actions. inflate builds the binding under the themed context, bind connects the
 * view model and lifecycle owner, and unbind reverses that and drops the binding.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.TextCellBinding
import app.util.findLifecycleOwner
import app.viewmodel4.InputStringViewModel
import io.reactivex.rxjava3.subjects.PublishSubject
import com.evratia.android.app.R
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget

class ExampleSelnoToWidget : Widget, ItemFlowSource, ItemInflater {

    private var binding: TextCellBinding? = null

    lateinit var viewModel: InputStringViewModel

    /**
     * Returns the subject itself rather than a plain Observable, so holders of the result can also
     * emit into it. viewModel must be set before this is called.
     */
    override fun actions(): PublishSubject<Action> = viewModel.inputSubject

    override val layoutId = R.layout.item_example_thought_record

    override fun inflate(parent: ViewGroup, @StyleRes theme: Int): TextCellBinding {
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
        this.binding = binding as TextCellBinding
        this.binding?.viewModel = viewModel
        this.binding?.lifecycleOwner = binding.findLifecycleOwner()
    }
}
