/*
 * Binding adapters that push a nullable percentage into a SeekBar's progress and into a text view
 * through the percent_fmt string; a null value leaves the view unchanged.
 */
@file:JvmName("PercentBindings")

package widget

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.evratia.android.app.R

@BindingAdapter("percentProgress")
internal fun setSeekBarProgress(seekbar: SeekBar, number: Int?) {
    if (number != null) {
        seekbar.progress = number
    }
}

@BindingAdapter("percent")
internal fun setPercentText(textView: AppCompatTextView, number: Int?) {
    if (number != null) {
        textView.text = textView.resources.getString(R.string.percent_fmt, number)
    }
}
