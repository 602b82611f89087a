/*
 * Inflates a themed calendar layout and binds it both to viewModel and to this item itself. Its
 * actions are the view model's events subject. viewModel must be assigned before bind or actions
 * is called. unbind clears both bound variables and the lifecycle owner, then drops the binding.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.evratia.android.app.R
import app.databinding2.CalendarBinding
import widget.Action
import widget.ItemFlowSource
import widget.ItemInflater
import widget.Widget
import app.util.findLifecycleOwner
import app.viewmodel4.CalendarWidgetViewModel
import androidx.databinding.ViewDataBinding

class CalendarItem : Widget, ItemFlowSource, ItemInflater{
    private var binding: CalendarBinding? = null
    lateinit var viewModel: CalendarWidgetViewModel

    override val layoutId: Int = R.layout.widget_calendar_view

    override fun actions(): io.reactivex.rxjava3.subjects.Subject<Action> = viewModel.events

    override fun inflate(parent: ViewGroup, theme: Int): CalendarBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        return DataBindingUtil.inflate(inflater, layoutId, parent, false)
    }

    override fun bind(binding: ViewDataBinding) {
        // A binding of another layout type throws ClassCastException here.
        this.binding = binding as CalendarBinding?
        this.binding?.setViewModel(viewModel)
        // Passing this item gives the layout access to its methods, such as goToPreviousMonth and
        // goToNextMonth.
        this.binding?.setCalendarData(this)
        this.binding?.setLifecycleOwner(binding.findLifecycleOwner())
    }

    /**
     * Passes -1 to shiftWeek, while goToNextMonth passes 1; how far each step moves is up to the
     * view model.
     */
    fun goToPreviousMonth() = viewModel.shiftWeek(-1)

    fun goToNextMonth() = viewModel.shiftWeek(1)

    override fun unbind() {
        binding?.setViewModel(null)
        binding?.setCalendarData(null)
        binding?.setLifecycleOwner(null)
        binding = null
    }
}
