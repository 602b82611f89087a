/*
 * Wraps a Typeface in a platform TypefaceSpan for styling text.
 */
package ui.textpaint

import android.graphics.Typeface
import android.text.style.TypefaceSpan

internal object TypefaceSpanFactory {
    fun createSpan(typeface: Typeface): TypefaceSpan = TypefaceSpan(typeface)
}
