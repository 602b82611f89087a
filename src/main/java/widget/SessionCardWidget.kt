/*
 * Binds a TherapySessionViewModel to a session card item and republishes the view model's actions
 * as this widget's action stream. inflate creates the binding with the given theme, and bind
 * attaches the view model and a lifecycle owner looked up from the binding. unbind clears both, so
 * the view no longer references the view model.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.ProgressCardBinding
import app.util.findLifecycleOwner
import app.viewmodel4.TherapySessionViewModel
import io.reactivex.rxjava3.core.Observable
import com.evratia.android.app.R
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget

class SessionCardWidget : Widget, ItemInflater, ItemFlowSource {
    lateinit var viewModel: TherapySessionViewModel

    private var binding: ProgressCardBinding? = null

    override fun actions(): Observable<Action> = viewModel.actions

    override val layoutId = R.layout.item_session_card_widget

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
        // Throws ClassCastException if given a binding of another layout type.
        this.binding = binding as ProgressCardBinding
        this.binding?.viewModel = viewModel
        this.binding?.lifecycleOwner = binding.findLifecycleOwner()
    }
}
