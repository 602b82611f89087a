/*
 * Styles the first occurrence of a given string in a TextView's current text with a span from a
 * factory, with bold as the preset. A null string, or text that is not found, leaves the view
 * unchanged.
 */
package app.extensions

import android.graphics.Typeface
import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView

fun TextView.applyBoldSpan(s: String?) = applySpan(s, BoldSpanFactory)

fun TextView.applySpan(s: String?, spanGenerator: () -> ParcelableSpan) {
    s?.let {
        val spannable = SpannableString(this.text)
        // Only the first match is styled. For example, text "a b a" with s "a" spans 0 to 1.
        val start = this.text.indexOf(s)
        val end = start + s.length
        if (start != -1) {
            spannable.setSpan(
                spanGenerator(),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The text is replaced only after a match, using a SpannableString copy of the old
            // text that keeps its earlier spans.
            setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }
}

/**
 * Creates a new bold StyleSpan on each invoke, so no span instance is shared between texts.
 */
private object BoldSpanFactory : () -> ParcelableSpan {
    override fun invoke(): ParcelableSpan {
        return StyleSpan(Typeface.BOLD)
    }
}
