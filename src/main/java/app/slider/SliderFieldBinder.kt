/*
 * Connects a data-bound seek-bar item to a SliderViewModel, which must be assigned before bind or
 * any call that reads it. inflate builds the item; bind stores the binding, gives it the view
 * model and owner, listens to the seek bar and observes the view model's LiveData, which moves
 * range length, progress, both labels and the HTML content into the views. A user's drag goes
 * through onProgressChanged to submitValue, and the view model's change subject, exposed as
 * dataUpdates, carries the answer out. After unbind, observers that still fire find no binding and
 * change nothing.
 */
package app.slider

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.binding.SeekBarFieldBinding
import app.html.render.HtmlDisplayModel
import app.util.findLifecycleOwner
import io.reactivex.rxjava3.core.Observable
import widget.InputWidget
import widget.ItemInflater
import widget.Widget
import app.res.resourceids.LayoutIds2

class SliderFieldBinder : Widget,
    InputWidget<WidgetDataSlider>,
    ItemInflater,
    SeekBar.OnSeekBarChangeListener {

    private var binding: SeekBarFieldBinding? = null
    lateinit var viewModel: SliderViewModel

    override val layoutId: Int get() = LayoutIds2.sliderField

    fun getTitle() = viewModel.outputValue

    override fun unbind() {
        // The listener is removed before the binding is dropped, so later seek bar events no
        // longer reach this object.
        binding?.seekBar?.setOnSeekBarChangeListener(null)
        binding?.viewModel = null
        binding?.lifecycleOwner = null
        binding = null
    }

    fun setValue(value: Int) {
        // value is taken as an offset from the range start, like seek bar progress, and counts as
        // a user change for isValueAcceptable.
        viewModel.submitValue(WidgetDataSlider(value, viewModel.getRangeEnd()))
    }

    override fun bind(binding: ViewDataBinding) {
        val owner = binding.findLifecycleOwner()
        val seekBinding = binding as SeekBarFieldBinding
        this.binding = seekBinding
        seekBinding.viewModel = viewModel
        seekBinding.lifecycleOwner = owner
        seekBinding.seekBar?.setOnSeekBarChangeListener(this)
        observeData(owner)
    }

    fun isValid(): Boolean {
        return viewModel.isInteractive
    }

    /** The field's output path: TherapyContentViewModel stores the entered value under it. */
    override val key: String? get() = viewModel.outputValue
    override val dataUpdates: Observable<WidgetDataSlider> get() = viewModel.getChangeSubject()

    private fun observeData(owner: LifecycleOwner) {
        // Range length is observed before progress, so when both already hold values the new max
        // is in place before the progress arrives, which the seek bar would otherwise clamp to an
        // old max.
        viewModel.getRangeLengthData().observe(owner) { setMaxRange(it) }
        viewModel.getProgressData().observe(owner) { syncProgress(it) }
        viewModel.getValueLabelData().observe(owner) { updateTitle(it) }
        viewModel.getLabelData().observe(owner) { updateValueLabel(it) }
        viewModel.pageState.observe(owner) { updateHtmlContent(it) }
    }

    private fun setMaxRange(integer: Int?) {
        binding?.seekBar?.max = integer!!
    }

    private fun syncProgress(integer: Int?) {
        // Setting progress in code fires onProgressChanged with fromUser false, which is ignored;
        // the check also skips the set when the bar already shows the value, e.g. after a drag to
        // 7 echoes back 7.
        if (binding?.seekBar?.progress != integer) {
            binding?.seekBar?.progress = integer!!
        }
    }

    private fun updateTitle(s: String?) {
        binding?.minLabel?.text = s
    }

    private fun updateValueLabel(s: String) {
        binding?.maxLabel?.text = s.toString()
    }

    private fun updateHtmlContent(m: HtmlDisplayModel?) {
        binding?.htmlContentList?.bindForm(m)
    }

    /**
     * Only the user's moves are submitted: progress set in code (the range set on binding reports
     * the seek bar's previous progress) is no answer, and submitted it overwrote the stored one.
     * progress is the offset from the range start; the upper bound is the absolute range end.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        viewModel.submitValue(
            WidgetDataSlider(
                progress,
                viewModel.getRangeEnd()
            )
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun inflate(
        parent: ViewGroup,
        theme: Int
    ): SeekBarFieldBinding {
        // The inflater's context wraps the parent's context, so the theme applies only to this
        // item.
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))

        val binding: ViewDataBinding =
            DataBindingUtil.inflate(
                inflater,
                layoutId, parent, false
            )
        return binding as SeekBarFieldBinding
    }
}
