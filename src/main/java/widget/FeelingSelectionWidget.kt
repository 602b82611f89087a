/*
 * Shows a radio group of feelings and passes the checked button's id to FeelingSelectionViewModel.
 * bind sets the view model as the binding's presenter and registers a layout-change listener on
 * choiceGroup. On each layout pass of the group, that listener installs onCheckedChanged as its
 * checked-change listener. actions returns the view model's events, and destroy removes the layout
 * listener before releasing the binding.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.SelectionGroupBinding
import app.util.findLifecycleOwner
import app.viewmodel4.FeelingSelectionViewModel
import io.reactivex.rxjava3.subjects.Subject
import com.evratia.android.app.R
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget

class FeelingSelectionWidget : Widget, ItemInflater, ItemFlowSource {
    override val layoutId: Int
        get() = R.layout.item_feeling_selection

    private var binding: SelectionGroupBinding? = null

    /**
     * Held as one instance so the removals in bind and destroy match the listener that was added.
     */
    private val layoutListener = View.OnLayoutChangeListener(this::onLayoutChanged)

    lateinit var viewModel: FeelingSelectionViewModel

    /**
     * checkedId is the view id of the newly checked button, or -1 when the group's selection is
     * cleared; it is forwarded unchanged.
     */
    private fun onCheckedChanged(group: RadioGroup, @IdRes checkedId: Int) {
        viewModel.selectFeeling(checkedId)
    }

    /**
     * RadioGroup keeps a single checked-change listener, so each pass replaces whatever listener
     * the group held with this one.
     */
    private fun onLayoutChanged(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        (view as RadioGroup).setOnCheckedChangeListener(this::onCheckedChanged)
    }

    private fun attachListeners() {
        binding?.choiceGroup?.addOnLayoutChangeListener(layoutListener)
    }

    override fun actions(): Subject<Action> {
        return viewModel.events
    }

    override fun inflate(p: ViewGroup, c: Int): ViewDataBinding {
        val layoutInflater = LayoutInflater.from(ContextThemeWrapper(p.context, c))
        return DataBindingUtil.inflate(layoutInflater, layoutId, p, false)
    }

    override fun applyTheme(theme: Int) {
        super.applyTheme(theme)
    }

    override fun destroy() {
        binding?.choiceGroup?.removeOnLayoutChangeListener(layoutListener)
        binding?.presenter = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(view: ViewDataBinding) {
        binding?.choiceGroup?.removeOnLayoutChangeListener(layoutListener)
        binding = view as SelectionGroupBinding
        binding?.presenter = viewModel
        binding?.lifecycleOwner = view.findLifecycleOwner()
        attachListeners()
    }
}
