/*
 * Binding adapters for a seek bar and a text view. Each one returns early on null, so the view
 * keeps its previous value.
 */
@file:JvmName("SeekBarBindingsKt")

package viewbinding

import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatTextView
import app.alnoro.state.UiText

fun bindProgress(
    seekbar: SeekBar,
    value: Int?
) {
    value ?: return
    seekbar.progress = value
}

fun bindMax(
    seekbar: SeekBar,
    value: ClosedRange<Int>?
) {
    value ?: return
    // Only the upper bound is used: the range 10..50 gives max 50, and the start 10 is dropped.
    seekbar.max = value.endInclusive
}

fun bindNumberText(textView: AppCompatTextView, take: Int?) {
    take ?: return
    textView.text = take.toString()
}

fun bindText(textView: AppCompatTextView, dynamicText: UiText?) {
    dynamicText ?: return
    textView.text = dynamicText.resolve(textView.context)
}
