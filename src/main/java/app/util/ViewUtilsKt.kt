package app.util

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

/**
 * False gives GONE, not INVISIBLE, so the view takes no layout space.
 */
fun Boolean.toVisibility(): Int = if (this) View.VISIBLE else View.GONE

fun Int.dpToPx(context: Context, densityOffset: Float = 0f): Int {
    val dm = context.resources.displayMetrics
    // The result is truncated: 10dp at density 2.625 gives 26.25, so 26. An offset of 0.5f rounds
    // instead.
    val result = this * dm.density + densityOffset
    return result.toInt()
}

/**
 * Unwraps ContextWrapper levels (an item's theme wrapper over a themed parent context) up to the
 * first LifecycleOwner; a context with none fails with NoSuchElementException.
 */
fun ViewDataBinding.findLifecycleOwner(): LifecycleOwner = if(root.context is LifecycleOwner) {
    root.context as LifecycleOwner
} else {
    generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<LifecycleOwner>().first()
}
