/*
 * Provides top-level view binding helpers, and the JvmName makes Java callers see them as static
 * methods of ViewBindings. Each helper leaves its view unchanged when given null.
 */
@file:JvmName("ViewBindings")

package app.viewmodel4

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.alnoro.state.UiText
import com.bumptech.glide.Glide
import com.google.android.material.color.MaterialColors

fun bindBackground(parent: ConstraintLayout, backgroundRes: Int?) {
    if (backgroundRes != null) {
        // backgroundRes is a colour attribute resolved against the view's theme, and
        // MaterialColors throws with the given message if it cannot be resolved.
        parent.setBackgroundColor(MaterialColors.getColor(parent.context, backgroundRes, "Could not resolve color"))
    }
}

fun bindImage(imageView: AppCompatImageView, url: String?, resId: Int?) {
    if (url != null) {
        Glide.with(imageView.context).load(url).into(imageView)
    }
    // When both url and resId are given, both are applied, and the resource is set after the Glide
    // request starts.
    if (resId != null) {
        imageView.setImageResource(resId)
    }
}

fun bindText(textView: AppCompatTextView, value: UiText?) {
    val text = value?.resolve(textView.context) ?: return
    textView.text = text
}
