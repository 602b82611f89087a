/*
 * Data-binding adapters for lesson card views: they set an image with an optional faded gray look,
 * set resolved text with optional hiding when empty, apply a background color, and dim a disabled
 * image. A null text, color or disabled flag leaves the view untouched, while a null hideWhenEmpty
 * counts as false.
 */
@file:JvmName("LessonCardBindings")

package widget

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.Log
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.alnoro.state.UiText
import app.util.toVisibility
import com.google.android.material.color.MaterialColors

@BindingAdapter("imageRes", "grayscale")
internal fun setGrayscale(
    imageView: AppCompatImageView,
    imageResId: Int,
    grayscale: Boolean,
) {
    // Any exception, such as an unknown resource id, is logged at verbose level and the image is
    // left as it was.
    try {
        // mutate keeps the filter and alpha on this drawable instead of every drawable sharing the
        // resource's state.
        val imageDrawable = ContextCompat.getDrawable(imageView.context, imageResId)?.mutate()
        if (grayscale) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f) //0 means grayscale

            imageDrawable?.colorFilter = ColorMatrixColorFilter(matrix)
            imageDrawable?.alpha = 128 // 128 = 0.5
        } else {
            imageDrawable?.colorFilter = null
            imageDrawable?.alpha = 255 // 255 = 1.0
        }

        // If the drawable could not be loaded, the view's image is cleared.
        imageView.setImageDrawable(imageDrawable)
    } catch (e: Exception) {
        Log.v("Lesson Card WidgetBinding Adapter", e.stackTraceToString())
    }
}

@BindingAdapter("text", "hideWhenEmpty")
internal fun bindText(
    textView: AppCompatTextView,
    text: UiText?,
    hideWhenEmpty: Boolean?,
) {
    if (text == null) return
    val resolvedText = text.resolve(textView.context)
    val shouldHide = hideWhenEmpty ?: false
    textView.setText(resolvedText)
    textView.visibility =
        when (shouldHide) {
            // Only with hideWhenEmpty true does the text decide visibility, through toVisibility
            // on whether it is non-empty.
            true -> (resolvedText.isNotEmpty()).toVisibility()
            else -> View.VISIBLE
        }
}

@BindingAdapter("backgroundColor")
internal fun bindBackgroundColor(
    parent: ConstraintLayout,
    @ColorRes backgroundRes: Int?,
) {
    if (backgroundRes != null) {
        // The value is resolved through the view's themed context; the message is used if that
        // resolution fails.
        parent.setBackgroundColor(MaterialColors.getColor(parent.context, backgroundRes, "Could not resolve color"))
    }
}

@BindingAdapter("disabledAlpha")
internal fun setDisabledAlpha(
    imageView: AppCompatImageView,
    isDisabled: Boolean?,
) {
    if (isDisabled != null) {
        imageView.alpha =
            when (isDisabled) {
                // Disabled images draw at a quarter of full opacity.
                true -> .25f
                else -> 1f
            }
    }
}
