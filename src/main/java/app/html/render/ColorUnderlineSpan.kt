/*
 * Underline span that also sets the paint color, so the text and its underline draw in the given
 * color.
 */
package app.html.render

import android.text.TextPaint
import android.text.style.UnderlineSpan

class ColorUnderlineSpan(private val color: Int) : UnderlineSpan() {
    override fun updateDrawState(textPaint: TextPaint) {
        // The superclass turns underlining on, and the color is set after it.
        super.updateDrawState(textPaint)
        textPaint.color = color
    }
}
