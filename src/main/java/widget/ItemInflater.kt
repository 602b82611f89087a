package widget

import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.databinding.ViewDataBinding

/** Inflates the binding of one view type of the widget list. */
interface ItemInflater {
    val layoutId: Int

    val viewType: Int get() = layoutId

    fun inflate(parent: ViewGroup, @StyleRes theme: Int): ViewDataBinding
}
