/*
 * Displays a reminder item through data binding: inflate builds the themed view, bind casts it to
 * BelvoTiaReminderBinding and gives it the TitleSubtitleViewModel and a lifecycle owner, and
 * destroy clears those links before dropping its binding reference.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.BelvoTiaReminderBinding
import app.util.findLifecycleOwner
import app.viewmodel4.TitleSubtitleViewModel
import com.evratia.android.app.R
import widget.ItemInflater
import widget.Widget

class BelvoTiaReminderWidget : Widget, ItemInflater {
    override val layoutId: Int
        get() = R.layout.item_goal_sheet_reminder

    private var binding: BelvoTiaReminderBinding? = null

    lateinit var viewModel: TitleSubtitleViewModel

    override fun inflate(p: ViewGroup, t: Int): ViewDataBinding {
        // Inflating through a ContextThemeWrapper makes the views resolve theme attributes from t
        // rather than only from the parent's context.
        val layoutInflater = LayoutInflater.from(ContextThemeWrapper(p.context, t))
        return DataBindingUtil.inflate(layoutInflater, layoutId, p, false)
    }

    override fun applyTheme(theme: Int) {
        super.applyTheme(theme)
    }

    override fun destroy() {
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    /**
     * The view must be a BelvoTiaReminderBinding, and viewModel must be set before bind.
     */
    override fun bind(view: ViewDataBinding) {
        binding = view as BelvoTiaReminderBinding
        binding?.viewModel = viewModel
        // A lifecycle owner lets LiveData used in the layout's binding expressions push updates
        // into the views.
        binding?.lifecycleOwner = view.findLifecycleOwner()
    }
}
