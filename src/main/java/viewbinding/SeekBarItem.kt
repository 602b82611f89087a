/*
 * Form input widget that shows a seek bar backed by a SelectorViewModel. bind stores the binding
 * and gives the view model to the layout as playbackState. It also registers this item as the seek
 * bar listener, so each progress change reaches onAmountSelected. Selected values come back out
 * through dataUpdates, which is the view model's selectionSubject. viewModel must be set before
 * bind or before dataUpdates is read.
 */
package viewbinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.SeekBarControlBinding
import app.prefs.KeyedIntValue
import app.util.findLifecycleOwner
import io.reactivex.rxjava3.core.Observable
import support.CommonLayoutIds
import ui.form.SelectorViewModel
import widget.InputWidget
import widget.ItemInflater
import widget.Widget

class SeekBarItem : Widget, InputWidget<KeyedIntValue>, ItemInflater,
    SeekBar.OnSeekBarChangeListener {

    lateinit var viewModel: SelectorViewModel

    private var binding: SeekBarControlBinding? = null



    override val layoutId: Int
        get() = CommonLayoutIds.seekBar


    override val dataUpdates: Observable<KeyedIntValue>
        get() = viewModel.selectionSubject

    override fun inflate(parent: ViewGroup, themeId: Int): ViewDataBinding {

        val inflater = LayoutInflater.from(ContextThemeWrapper(parent.context, themeId))
        val binder: ViewDataBinding = DataBindingUtil.inflate(inflater, layoutId, parent, false)
        return binder
    }

    override fun unbind() {
        // The listener is removed first, so a reused seek bar stops reporting to this item.
        binding?.seekBar?.setOnSeekBarChangeListener(null)
        binding?.lifecycleOwner = null
        binding?.playbackState = null
        binding = null
    }

    override fun bind(binder: ViewDataBinding) {
        val warningControlBindingView = binder as SeekBarControlBinding
        binding = warningControlBindingView
        warningControlBindingView.playbackState = viewModel
        warningControlBindingView.lifecycleOwner = binder.findLifecycleOwner()
        warningControlBindingView.seekBar?.setOnSeekBarChangeListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        // fromUser is not checked, so programmatic progress changes are also reported as
        // selections.
        viewModel.onAmountSelected(progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }
}
