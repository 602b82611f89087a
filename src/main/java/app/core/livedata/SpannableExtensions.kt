/*
 * Styles a whole SpannableString with one span.
 */
package app.core.livedata

import android.text.ParcelableSpan
import android.text.SpannableString
import android.text.Spanned

fun SpannableString.applySpan(span: ParcelableSpan) {
    // Exclusive bounds leave text inserted at either end unstyled.
    setSpan(span, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
