/*
 * Helpers that push nullable state values onto Android views, exposed to Java as the ViewBindings
 * class. Most leave the view untouched when the value is null, but bindText clears the text and
 * applyNumericKeyboard treats null like false. populateGrid turns a list into a two-row grid of
 * text cells.
 */
@file:JvmName("ViewBindings")

package app.diary2

import android.text.InputType
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res.resourceids.LayoutIds
import app.alnoro.state.UiText

// Shows the list in two rows: odd indices fill the first row, even indices the second.
fun populateGrid(recycler: RecyclerView, list: List<String>?) {
    list?.apply {
        val n = 2
        // Holds two rows of list.size cells, and slots the loop leaves alone stay empty strings.
        // For [a, b, c], b goes to 1, a to 3 and c to 5, giving rows "", b, "" and a, "", c.
        val array = Array(this.size * n) { _ -> "" }
        for ((index, item) in list.withIndex()) {
            if (index % n == 0) {
                array[index + this.size] = item
            } else {
                array[index] = item
            }
        }
        // The span count equals the list size, so each half of the array fills exactly one grid
        // row.
        recycler.layoutManager = GridLayoutManager(recycler.context, this.size)
       recycler.adapter = StringGridAdapter(LayoutIds.grid_cell, array)
    }
}

fun applyTypeface(textView: TextView, value: Int?) {
    value?.let {
        textView.typeface = ResourcesCompat.getFont(textView.context, it)
    }
}

fun applyNumericKeyboard(
    editText: AppCompatEditText,
    useNumericKeyboard: Boolean?
) {
    val inputType = if (useNumericKeyboard == true) {
        InputType.TYPE_CLASS_NUMBER
    } else {
        // Any value but true, null included, gives multi-line text input.
        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }
    editText.inputType = inputType
}

fun applyVisibility(view: View, value: Boolean?) {
    value?.let {
        view.visibility = if (it) View.VISIBLE else View.GONE
    }
}

fun bindText(textView: TextView, text: UiText?) {
    textView.text = text?.resolve(textView.context)
}

fun applySelected(view: View, isSelected: Boolean?) {
    isSelected?.let {
        view.isSelected = it
    }
}
