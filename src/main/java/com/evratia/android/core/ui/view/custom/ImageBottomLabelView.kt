/*
 * A ConstraintLayout that inflates an icon-and-label layout into itself and exposes setters for
 * the icon image, its square size, the label text and a background highlight; each setter writes
 * straight into the data-binding views.
 */
package com.evratia.android.core.ui.view.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import databinding.ImageBottomLabelBinding
import app.resources.ResourceIdsThree
import app.alnoro.state.UiText

class ImageBottomLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<ImageBottomLabelBinding>(
        LayoutInflater.from(context),
        ResourceIdsThree.imageBottomLabel,
        this,
        true
    )

    fun setIconResource(resId: Int) {
        binding.icon.setImageResource(resId)
    }

    /**
     * Width and height both get the same value in pixels, and updateLayoutParams reassigns the
     * params so the view lays out again.
     */
    fun setIconSize(size: Int) {
        binding.icon.updateLayoutParams {
            width = size
            height = size
        }
    }

    fun setLabel(label: UiText) {
        binding.label.text = label.resolve(context)
    }

    /**
     * highlightColor is passed to setBackgroundResource, so it must be a resource id; false resets
     * the background to transparent.
     */
    fun setHighlight(highlight: Boolean, highlightColor: Int) {
        binding.root.setBackgroundResource(if (highlight) highlightColor else android.R.color.transparent)
    }

}
