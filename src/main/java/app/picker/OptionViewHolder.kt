/*
 * Holds a row's view binding and its attached TextWatcher, so the watcher can be removed on rebind
 * or recycle.
 */
package app.picker

import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class OptionViewHolder(
    val binding: ViewBinding,
    var textWatcher: TextWatcher? = null
) : RecyclerView.ViewHolder(binding.root)
