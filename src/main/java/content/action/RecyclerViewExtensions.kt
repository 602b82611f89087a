/*
 * Sets a RecyclerView's layout height; a null height changes nothing.
 */
package content.action

import androidx.recyclerview.widget.RecyclerView

fun setParentHeight(parent: RecyclerView, height: Int?) {
    height?.let {
        parent.layoutParams.height = height
    }
}
