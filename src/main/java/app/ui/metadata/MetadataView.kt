/*
 * Holds a styled title and an optional action that performClick runs when present.
 */
package app.ui.metadata

import android.text.SpannableString

data class MetadataView(val title: SpannableString, val onClick: (() -> Unit)?) {
    fun performClick() {
        onClick?.invoke()
    }
}
