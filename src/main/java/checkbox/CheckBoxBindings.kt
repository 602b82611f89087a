/*
 * Data binding adapters for checkboxes: a null checked value leaves the current state unchanged,
 * while a null label clears the text.
 */
package checkbox

import android.widget.CheckBox
import androidx.databinding.BindingAdapter
import app.alnoro.state.UiText

@BindingAdapter("checked")
fun setCheckedState(checkBox: CheckBox, isChecked: Boolean?) {
    isChecked?.let {
        checkBox.isChecked = it
    }
}

@BindingAdapter("set_label_text")
fun setLabelText(checkBox: CheckBox, checkedState: UiText?) {
    val lText = checkedState?.resolve(checkBox.context)
    checkBox.setText(lText)
}
