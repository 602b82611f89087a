/*
 * Connects a date-picker form field to its layout and its DatePickerViewModel. `inflate` builds a
 * themed `HtmlContentBinding`, and `bind` attaches this object, the view model and the view's
 * lifecycle owner to it. `bind` also observes `pageState` so each `HtmlDisplayModel` reaches the
 * content list. `showDatePicker` opens a dialog limited to the view model's bounds, and a chosen
 * date goes through `onDateSet` to `updateDate`, which publishes it on `dataUpdates`. `viewModel`
 * must be assigned before any of these runs, and after `unbind` neither content nor dialogs appear
 * until `bind` runs again.
 */
package app.datepicker

import android.app.DatePickerDialog
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.session2.AppLocale
import app.binding.HtmlContentBinding
import app.html.render.HtmlDisplayModel
import resourceids.LayoutIds
import app.util.findLifecycleOwner
import java.util.Calendar
import widget.InputWidget
import widget.ItemInflater
import widget.Widget

class DatePickerBinder() :
    ItemInflater,
    InputWidget<WidgetDataDateTime>,
    Widget {

    override val layoutId = LayoutIds.DATE_PICKER

    /**
     * Must be assigned before `bind`, `getOutputValue`, `key`, `dataUpdates` or `showDatePicker`,
     * since reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var viewModel: DatePickerViewModel

    /**
     * Null before `bind` and after `unbind`, and `applyContent` and `showDatePicker` do nothing
     * while it is null.
     */
    private var binding: HtmlContentBinding? = null

    /**
     * One shared observer instance, so `observeContent` can remove it by identity.
     */
    private val contentObserver = Observer<HtmlDisplayModel?>(::applyContent)

    private fun observeContent(lifecycleOwner: LifecycleOwner) {
        // LiveData refuses the same observer under a different lifecycle owner, so it is detached
        // first so that rebinding to a new owner works.
        viewModel.pageState.removeObserver(contentObserver)
        viewModel.pageState.observe(lifecycleOwner, contentObserver)
    }

    private fun applyContent(model: HtmlDisplayModel?) {
        binding?.contentList?.bindForm(model)
    }

    fun getOutputValue(): String? {
        return viewModel.outputValue
    }

    override fun unbind() {
        binding?.listViewModel = null
        binding?.contentViewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    override fun bind(binding: ViewDataBinding) {
        val lifecycleOwner = binding.findLifecycleOwner()
        // Throws `ClassCastException` if the binding does not come from this widget's
        // `HtmlContentBinding` layout.
        this.binding = binding as HtmlContentBinding
        this.binding?.contentViewModel = this
        this.binding?.listViewModel = viewModel
        this.binding?.lifecycleOwner = lifecycleOwner
        observeContent(lifecycleOwner)
    }

    override fun inflate(parent: ViewGroup, theme: Int): HtmlContentBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        // The wrapper and `setTheme` both apply the given theme to the inflater's context before
        // inflation.
        inflater.context.setTheme(theme)
        // With `attachToRoot` false, the parent only supplies layout params and the caller adds
        // the view.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)
        val contentBinding = binding as HtmlContentBinding
        return contentBinding
    }

    /** The field's output path: TherapyContentViewModel stores the entered value under it. */
    override val key: String? get() = viewModel.outputValue
    override val dataUpdates: io.reactivex.rxjava3.core.Observable<WidgetDataDateTime> get() {
        return viewModel.widgetSubject
    }

    private fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        val newDate = Calendar.getInstance(AppLocale.locale)
        // DatePicker months are zero-based like `Calendar.MONTH`, so they pass through unchanged;
        // time fields are set to zero, but milliseconds keep the value from `getInstance`.
        newDate.set(year, month, day, 0, 0, 0)
        viewModel.updateDate(newDate)
    }

    fun isInteractive(): Boolean {
        return viewModel.isInteractive
    }

    fun showDatePicker() {
        val current = Calendar.getInstance(AppLocale.locale)
        val minDate = viewModel.getMinDate().value
        val maxDate = viewModel.getMaxDate().value
        val dateSetListener = DatePickerDialog.OnDateSetListener { view: DatePicker, year: Int, month: Int, day: Int ->
                    onDateSet(view, year, month, day) }
        // With nothing selected yet, the dialog opens on today.
        val selectedDate = (viewModel.getSelectedDate().value ?: current)

        // No dialog is shown while unbound, because there is no context.
        binding?.root?.context?.let { context ->
            val dialog = DatePickerDialog(context, dateSetListener,
                    selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE))
            // Each bound is applied only if `loadField` derived it from the field's info model.
            if (minDate!=null) {
                dialog.datePicker.minDate = minDate.timeInMillis
            }
            if (maxDate!=null) {
                dialog.datePicker.maxDate = maxDate.timeInMillis
            }
            dialog.show()
        }
    }
}
