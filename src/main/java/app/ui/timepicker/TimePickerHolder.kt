/*
 * Binds a time-picker widget's toggle-button layout to a TimePickerWidgetViewModel and sends the
 * user's choices back to it. bind stores the binding, sets this holder as action handler and the
 * view model as state holder, then observes four LiveData streams whose callbacks update the
 * toggle group, title, checked segment and detail list. unbind removes those observers and clears
 * the binding. A time set in the dialog goes to publishWidget and a segment button goes to
 * selectSegment, and the resulting value reaches consumers through dataUpdates. viewModel must be
 * assigned before bind, because bind reads it without checking.
 */
package app.ui.timepicker

import android.app.TimePickerDialog
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.binding.ToggleButtonsBinding
import app.datepicker.WidgetDataDateTime as DateTimeWidgetData
import app.html.render.HtmlDisplayModel
import app.res.resourceids.LayoutIds2
import app.res.resourceids.ViewId
import app.session2.AppLocale
import app.util.findLifecycleOwner
import widget.InputWidget
import widget.ItemInflater
import widget.Widget
import com.google.android.material.button.MaterialButtonToggleGroup
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar

class TimePickerHolder : Widget, InputWidget<DateTimeWidgetData>, ItemInflater {

  private var binding: ToggleButtonsBinding? = null
  lateinit var viewModel: TimePickerWidgetViewModel
  val isReady get() = viewModel.isInteractive
  override val dataUpdates: Observable<DateTimeWidgetData> get() = viewModel.valueSubject
  override val key get() = viewModel.outputValue

  /**
   * The observers are kept as fields so that unbind can remove the same instances that
   * observeViewModel registered.
   */
  private val showObserver = Observer<Boolean> { onShowChanged(this@TimePickerHolder, it) }
  private val titleObserver = Observer<String?> { onTitleChanged(this@TimePickerHolder, it) }
  private val segmentObserver = Observer<TimeSegment> { onSegmentChanged(this@TimePickerHolder, it) }
  private val detailObserver = Observer<HtmlDisplayModel> { onDetailChanged(this@TimePickerHolder, it) }

  /**
   * The isInitialized check lets unbind run safely on a holder whose viewModel was never assigned.
   */
  override fun unbind() {
    if (::viewModel.isInitialized) {
      viewModel.enabledLive.removeObserver(showObserver)
      viewModel.timeTextLive.removeObserver(titleObserver)
      viewModel.segmentLive.removeObserver(segmentObserver)
      viewModel.pageState.removeObserver(detailObserver)
    }
    binding?.stateHolder = null
    binding?.actionHandler = null
    binding?.lifecycleOwner = null
    binding = null
  }

  /**
   * The lifecycle owner found on the binding scopes both the data binding and the LiveData
   * observers.
   */
  override fun bind(binding: ViewDataBinding) {
    val owner = binding.findLifecycleOwner()
    (binding as ToggleButtonsBinding).also { this.binding = it  }.actionHandler = this
    this.binding?.stateHolder = viewModel
    this.binding?.lifecycleOwner = owner
    observeViewModel(owner)
  }

  override val layoutId = LayoutIds2.toggleButtons

  /**
   * Wraps the parent's context in the given theme so the inflated views use that style;
   * attachToRoot is false, so the caller adds the view.
   */
  override fun inflate(parent: ViewGroup, theme: Int): ToggleButtonsBinding {
    val inflater = LayoutInflater.from(parent.context).cloneInContext(ContextThemeWrapper(parent.context, theme))
    return DataBindingUtil.inflate(inflater, layoutId, parent, false)
  }

  fun showTimePicker() {
    // No dialog opens while the view model is loading.
    if (viewModel.isLoading) {
      return
    }
    // The dialog starts at the current time in the app locale's calendar, not at the stored value.
    val cal = Calendar.getInstance(AppLocale.locale)
    val hour = cal[Calendar.HOUR_OF_DAY]
    val min = cal[Calendar.MINUTE]
    val listener1 = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
      viewModel.publishWidget(DateTimeWidgetData.fromHourMinute(hourOfDay, minute));
    }
    // The false argument makes the picker use 12-hour AM/PM mode.
    TimePickerDialog(binding?.root?.context, listener1, hour, min, false).show()
  }

  /**
   * Only check events choose a segment; uncheck events and unknown button ids return without doing
   * anything.
   */
  private val toggleListener = object : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {
      val seg = when (checkedId) {
        ViewId.morningButton -> {if (isChecked) TimeSegment.MorningSegment else return }
        ViewId.afternoonButton -> {if (isChecked) TimeSegment.AfternoonSegment else return}
        ViewId.eveningButton -> {if (isChecked) TimeSegment.EveningSegment else return}
        else -> return
      };
      // selectSegment ignores the segment that is already current, so a programmatic check from
      // onSegmentChanged does not publish again.
      viewModel.selectSegment(seg);
    }
  }

  /**
   * LiveData delivers to these observers only while the owner is active and drops them when it is
   * destroyed.
   */
  private fun observeViewModel(owner: LifecycleOwner) {
    viewModel.run {
      enabledLive.observe(owner, showObserver)
      timeTextLive.observe(owner, titleObserver)
      segmentLive.observe(owner, segmentObserver)
      pageState.observe(owner, detailObserver)
    }
  }

  companion object {

    private fun onShowChanged(holder: TimePickerHolder, show: Boolean) {
      holder.binding?.toggleGroup?.apply {
        visibility = if (show) View.VISIBLE else View.GONE
        // Drop the listener first so it is never registered twice
        removeOnButtonCheckedListener(holder.toggleListener)
        // The listener is attached only when the group is visible and not loading, so button
        // presses are ignored otherwise.
        if (show && !holder.viewModel.isLoading) {
          addOnButtonCheckedListener(holder.toggleListener)
        }
      }
    }

    private fun onTitleChanged(holder: TimePickerHolder, title: String?) {
      holder.binding?.titleView?.text = title
    }

    /**
     * Enables the no, yes and reset buttons while the matching toggle is checked, then leaves them
     * enabled only when the view model is not loading; for example, AfternoonSegment checks
     * afternoonButton.
     */
    private fun onSegmentChanged(holder: TimePickerHolder, segment: TimeSegment) {
      holder.setButtonsEnabled(true)
      holder.binding?.toggleGroup?.apply {
        when {
          segment == TimeSegment.MorningSegment -> check(ViewId.morningButton)
          segment == TimeSegment.AfternoonSegment -> check(ViewId.afternoonButton)
          segment == TimeSegment.EveningSegment -> check(ViewId.eveningButton)
        }
      }
      holder.setButtonsEnabled(!holder.viewModel.isLoading)
    }


    /**
     * Renders the detail model into the content list through bindForm.
     */
    private fun onDetailChanged(holder: TimePickerHolder, detail: HtmlDisplayModel) {
      holder.binding?.contentList?.bindForm(detail)
    }

  }

  /**
   * Switches the no, yes and reset buttons together; it does not touch the segment toggles.
   */
  private fun setButtonsEnabled(on: Boolean) {
    binding?.noButton?.isEnabled = on;
    binding?.yesButton?.isEnabled = on;
    binding?.resetButton?.isEnabled = on;
  }
}
