/*
 * View helpers that toggle visibility with animations and hide the soft keyboard. Show and hide
 * act only on a change to or from GONE, so repeated calls do not restart an animation.
 */
package app.extensions

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager

fun View.hideWithAnimation(exitAnimation: Animation) {
    if (visibility != View.GONE) {
        visibility = View.GONE
        startAnimation(exitAnimation)
    }
}

fun View.showWithAnimation(enterAnimation: Animation) {
    if (visibility == View.GONE) {
        visibility = View.VISIBLE
        startAnimation(enterAnimation)
    }
}

fun View.showThenHideAfter(delayMillis: Long, enterAnimation: Animation, exitAnimation: Animation) {
    if (visibility == View.GONE) {
        showWithAnimation(enterAnimation)
        // The hide is posted after delayMillis, so 3000 keeps the view shown for about three
        // seconds. It does nothing if the view is already GONE by then.
        handler.postDelayed({ hideWithAnimation(exitAnimation) }, delayMillis)
    }
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
    // Focus is cleared after the keyboard is hidden, so the view stops holding input focus.
    clearFocus()
}
