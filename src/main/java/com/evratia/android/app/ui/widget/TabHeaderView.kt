/*
 * Inflates a header layout and, when XML attributes are given, fills its title, subtitle and
 * description labels from string resources, hiding any label that ends up blank. Later calls
 * change the description, the subtitle, the action button's visibility and its click handling.
 */
package com.evratia.android.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.evratia.android.app.R
import databinding.TabHeaderViewBinding
import app.theme2.StyleableAttrIds
import app.alnoro.state.UiText
import app.util.toVisibility

/**
 * Composite header view with a title, a subtitle, a description and an action button
 */
class TabHeaderView : ConstraintLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tab_header_view, this, true)

        if (attrs != null) {
            val attrSet = context.obtainStyledAttributes(attrs, StyleableAttrIds.TabHeaderView, 0, 0)

            // A resource id of 0 makes getText return the empty default, which the visibility
            // checks below then hide.
            binding.titleText.text = resources.getText(attrSet.getResourceId(2, 0), "")
            binding.descriptionText.text = resources.getText(attrSet.getResourceId(0, 0), "")
            binding.subTitleText.text = resources.getText(attrSet.getResourceId(1, 0), "")
            binding.subTitleText.isVisible = !binding.subTitleText.text.isNullOrBlank()
            binding.descriptionText.isVisible = !binding.descriptionText.text.isNullOrBlank()
            binding.titleText.isVisible = !binding.titleText.text.isNullOrBlank()

            attrSet.recycle()
        }
    }

    private val binding: TabHeaderViewBinding

    /**
     * This only ever makes the button visible; its starting visibility comes from the layout.
     */
    fun showButton() {
        binding.actionButton.visibility = View.VISIBLE
    }

    fun setOnButtonClick(listener: (() -> Unit)?) {
        // A null listener returns early, so any listener set before stays attached.
        listener ?: return

        binding.actionButton.setOnClickListener { listener() }
    }

    fun setDescriptionVisible(visible: Boolean) {
        binding.descriptionText.visibility = visible.toVisibility()
    }

    /**
     * Changes only the text; visibility is controlled separately through setDescriptionVisible.
     */
    fun setDescription(text: UiText) {
        binding.descriptionText.text = text.resolve(context)
    }

    fun setSubtitle(text: UiText?) {
        val resolvedSubTitle = text?.resolve(context)
        // A null or blank subtitle hides the label, so callers can clear it by passing null.
        binding.subTitleText.isVisible = resolvedSubTitle.isNullOrBlank().not()
        binding.subTitleText.setText(resolvedSubTitle)
    }
}
