/*
 * Wraps a seek bar as a list widget: inflate creates the themed layout, bind attaches the view
 * model, the nearest lifecycle owner and this object as change listener, and unbind detaches all
 * three. Each progress change goes to the view model's submitScore, and dataUpdates exposes the
 * view model's events stream. viewModel is lateinit, so it must be assigned before bind or
 * dataUpdates is used.
 */
package widget

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding2.SeekBarLayoutBinding
import app.prefs.KeyedIntValue
import app.util.findLifecycleOwner
import app.viewmodel4.ProgressViewModel
import com.evratia.android.app.R
import widget.InputWidget
import widget.ItemInflater
import widget.Widget
import io.reactivex.rxjava3.core.Observable

class PercentSliderItem : InputWidget<KeyedIntValue>, ItemInflater, Widget, SeekBar.OnSeekBarChangeListener {
    @get:LayoutRes
    override val layoutId: Int
        get() = R.layout.view_percent_slider_item
    /**
     * Kept between bind and unbind so unbind can reach the seek bar; null before the first bind
     * and after unbind.
     */
    private var binding: SeekBarLayoutBinding? = null

    lateinit var viewModel: ProgressViewModel

    override fun inflate(
        parent: ViewGroup,
        @StyleRes theme: Int
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, theme))
        // The theme is applied to the inflater's context, a wrapper of the parent's context.
        // The view is not attached here; attaching is left to the caller.
        return DataBindingUtil.inflate(
            inflater,
            layoutId,
            parent,
            false
        )
    }

    override val dataUpdates: Observable<KeyedIntValue> get() {
        return viewModel.events
    }

    override fun unbind() {
        // Removing the listener stops a recycled view from sending progress to this view model.
        binding?.seekBar?.setOnSeekBarChangeListener(null)
        binding?.lifecycleOwner = null
        binding?.viewModel = null
        binding = null
    }

    override fun bind(binding: ViewDataBinding) {

        // Throws ClassCastException if the binding did not come from a layout that generates
        // SeekBarLayoutBinding.
        this.binding = binding as SeekBarLayoutBinding
        this.binding?.viewModel = viewModel
        val lifecycleOwner = binding.findLifecycleOwner()

        this.binding?.lifecycleOwner = lifecycleOwner
        this.binding?.seekBar?.setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // fromUser is ignored, so progress set from code is submitted too.
        viewModel.submitScore(progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // No-op
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // No-op
    }
}
