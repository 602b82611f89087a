/*
 * Adds to FontFamily.Resolver a way to look up a Typeface from weight, style and synthesis values.
 */
package ui.textpaint

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

internal interface TypefaceResolver : FontFamily.Resolver {
    fun resolve(fontWeight: FontWeight?, fontStyle: Int, synthesis: Int): Typeface?
}
