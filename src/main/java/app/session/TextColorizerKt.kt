/*
 * Resolves a theme colour attribute against the view's context. It then hands applySpan the
 * substring along with a function that builds a ForegroundColorSpan in that colour.
 */
package app.session

import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.AttrRes
import app.extensions.applySpan
import com.google.android.material.color.MaterialColors

fun TextView.colorizeSubstring(subStringToColorize: String, @AttrRes colorRes: Int) {
    // The overload that takes an error message throws IllegalArgumentException if the current
    // theme does not define colorRes.
    val textColor =
        MaterialColors.getColor(context, colorRes, "unable to find color for colorize")

    val foregroundColorSpan = { ForegroundColorSpan(textColor) }
    applySpan(subStringToColorize, foregroundColorSpan)
}
