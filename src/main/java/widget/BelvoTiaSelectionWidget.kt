/*
 * Shows a panel of check boxes, one per row of buttonLayout, and reports each toggle to
 * GoalViewModel. bind attaches the view model and registers a layout-change listener. On each
 * layout pass, that listener tags every row's check box and wires it to onCheckedChanged, which
 * switches the font and calls setItemChecked. actions exposes the view model's events subject, and
 * destroy removes the listener before dropping the binding.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.ButtonPanelBinding
import app.util.findLifecycleOwner
import app.viewmodel4.GoalViewModel
import io.reactivex.rxjava3.subjects.Subject
import com.evratia.android.app.R
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget

class BelvoTiaSelectionWidget : Widget, ItemInflater, ItemFlowSource {
    override val layoutId: Int
        get() = R.layout.item_goal_sheet_selection

    private var binding: ButtonPanelBinding? = null

    /**
     * Kept as one instance because removeOnLayoutChangeListener matches by identity, so a fresh
     * method reference would not remove the registered listener.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener(this::onLayoutChanged)

    lateinit var viewModel: GoalViewModel

    /**
     * CompoundButton calls its listener on any state change, so this also runs when the checked
     * state is set in code, such as by data binding. A row tagged 2 that becomes checked gets the
     * bold font and setItemChecked(2, true).
     */
    private fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val fontId = if (isChecked) R.font.proxima_nova_bold else R.font.proxima_nova_reg

        button.typeface = ResourcesCompat.getFont(button.context, fontId)
        // The tag is copied from row.tag in onLayoutChanged; if that tag is not an Int, this cast
        // throws.
        viewModel.setItemChecked(button.tag as Int, isChecked)
    }

    /**
     * Every child of the layout is a goal row (belvotia_selection_view) holding one check box,
     * which takes the row's index tag. Setting
     * listeners on each layout pass reaches children present at that time. Each call replaces the
     * box's previous listener.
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
        (view as LinearLayout).children
            .map { row -> ViewCompat.requireViewById<AppCompatCheckBox>(row, R.id.check_box).also { it.tag = row.tag } }
            .forEach { button -> button.setOnCheckedChangeListener(this::onCheckedChanged) }
    }

    private fun attachListeners() {
        binding?.buttonLayout?.addOnLayoutChangeListener(layoutChangeListener)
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
        binding?.buttonLayout?.removeOnLayoutChangeListener(layoutChangeListener)
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(view: ViewDataBinding) {
        // Detaching from the previous binding's layout first keeps an old view from calling back
        // into this widget after rebinding.
        binding?.buttonLayout?.removeOnLayoutChangeListener(layoutChangeListener)
        binding = view as ButtonPanelBinding
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = view.findLifecycleOwner()
        attachListeners()
    }
}
