/*
 * Connects a text input field to EntryViewModel in both directions. bind attaches the view model
 * and lifecycle owner, then adds a text watcher and a focus listener that forward each edit and
 * focus change to the view model. dataUpdates and actions expose the view model's saveRequests and
 * actions streams. destroy unbinds and removes the watcher before clearing the binding.
 */
package widget

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.TextInputBinding
import app.util.findLifecycleOwner
import app.viewmodel4.EntryViewModel
import io.reactivex.rxjava3.subjects.Subject
import com.evratia.android.app.R
import io.reactivex.rxjava3.core.Observable
import textinput.WidgetDataText
import widget.Action
import widget.InputWidget
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget

class InputFieldWidget : Widget, InputWidget<WidgetDataText>, ItemInflater, ItemFlowSource {
    override val layoutId: Int
        get() = R.layout.item_activity_input_field_widget

    private var binding: TextInputBinding? = null

    lateinit var viewModel: EntryViewModel

    override val dataUpdates: Observable<WidgetDataText> get() {
        return viewModel.saveRequests
    }

    /**
     * One stored watcher instance, because removeTextChangedListener matches the exact object that
     * was added.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs on every edit, including text set in code, so the view model sees each
            // intermediate value, not only the final one.
            viewModel.onTextChanged(s.toString())
        }
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        viewModel.onToggleChanged(hasFocus)
    }

    override fun actions(): Subject<Action> {
        return viewModel.actions
    }

    override fun destroy() {
        // The binding field still refers to the view after unbind, so the edit text can still be
        // reached below to remove the watcher.
        binding?.unbind()
        binding?.textInputLayout?.editText?.removeTextChangedListener(textWatcher)
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    /**
     * The watcher and focus listener are attached only when the input layout has an edit text.
     * viewModel must be set before bind.
     */
    override fun bind(view: ViewDataBinding) {
        binding = view as TextInputBinding
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = view.findLifecycleOwner()
        binding?.textInputLayout?.editText?.addTextChangedListener(textWatcher)
        binding?.textInputLayout?.editText?.setOnFocusChangeListener(this::onFocusChanged)
    }

    /**
     * Unlike the other inflaters here, s is not applied: the views use the parent's context and
     * theme.
     */
    override fun inflate(p: ViewGroup, s: Int): TextInputBinding {
        return DataBindingUtil.inflate(LayoutInflater.from(p.context), layoutId, p, false)
    }
}
