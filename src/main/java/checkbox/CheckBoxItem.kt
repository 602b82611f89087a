package checkbox

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.binding.CheckBoxBinding
import layouts.LayoutIds
import io.reactivex.rxjava3.core.Observable
import app.util.findLifecycleOwner
import widget.InputWidget
import widget.ItemInflater
import widget.Widget

/**
 * Base form type for displaying checkbox view. After interacting with the widget, the Output Value
 * of the field will always be Boolean
 */
class CheckBoxItem : Widget, InputWidget<WidgetDataCheckBox>, ItemInflater {

    override val layoutId: Int
        @LayoutRes
        get() = LayoutIds.checkBoxItem

    /**
     * This is held only between bind and unbind; it is null before bind and after unbind.
     */
    private var binding: CheckBoxBinding? = null
    /**
     * This reads viewModel, so viewModel must be assigned before events is first accessed.
     */
    /** The field's output path: TherapyContentViewModel stores the entered value under it. */
    override val key: String? get() = viewModel.outputValue
    override val dataUpdates: Observable<WidgetDataCheckBox> get() = viewModel.eventSubject

    /**
     * This must be set before bind or events is used, or an UninitializedPropertyAccessException
     * is thrown.
     */
    lateinit var viewModel: CheckBoxViewModel

    /**
     * Clearing the view model and lifecycle owner stops the binding from observing LiveData and
     * from holding the view model.
     */
    override fun unbind() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    /**
     * The lifecycle owner is read before the cast; the cast throws ClassCastException for any
     * binding other than CheckBoxBinding.
     */
    override fun bind(binding: ViewDataBinding) {
        val lifecycleOwner = binding.findLifecycleOwner()
        this.binding = binding as CheckBoxBinding
        this.binding?.viewModel = viewModel
        // LiveData expressions in the layout only update while a lifecycle owner is set.
        this.binding?.setLifecycleOwner(lifecycleOwner)
    }

    override fun inflate(
        parent: ViewGroup, theme: Int,
    ): CheckBoxBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        // attachToRoot is false, so the caller adds the returned view to the parent.
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }
}
