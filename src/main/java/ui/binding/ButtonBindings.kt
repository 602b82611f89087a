/*
 * Lets layouts set a button's text from a string resource id through "textData", and a null id
 * leaves the text unchanged.
 */
package ui.binding

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.BindingAdapter

@BindingAdapter("textData")
fun setButtonText(button: AppCompatButton, @StringRes textId: Int?) {
    textId?.let {
        button.text = button.context.getString(it)
    }
}
