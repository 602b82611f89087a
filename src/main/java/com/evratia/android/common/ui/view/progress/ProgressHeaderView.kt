/*
 * Inflates a header layout into itself, then fills its caption with an expiry message for a
 * product, shows a day count as subtitle text, and shows or hides the caption, title, subtitle and
 * icon together. Each method writes straight into the binding, so after construction they can be
 * called in any order.
 */
package com.evratia.android.common.ui.view.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ImageTextBinding
import app.datetime.DateStyle
import app.extensions.applyBoldSpan
import app.util.toVisibility
import support.CommonLayoutIds
import support.StringIds
import java.util.Date

class ProgressHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<ImageTextBinding>(
        LayoutInflater.from(context), CommonLayoutIds.progress_header, this, true
    )

    fun showExpiration(expirationDate: Date, productName: String) {
        val date = DateStyle.Long.format(expirationDate)
        // Checked against the current time at the moment of the call; after() is strict, so a date
        // equal to now takes the expired branch.
        if (expirationDate.after(Date())) {
            binding.caption.text = context.getString(StringIds.product_expires_on, productName, date)
        } else {
            binding.caption.text = context.getString(StringIds.product_expired_on, productName, date)
        }

        // Runs after either branch has set the caption, so the bold span is placed on the date
        // inside whichever message was chosen.
        binding.caption.applyBoldSpan(date)
    }

    fun setViewsVisible(visible: Boolean) {
        binding.caption.visibility = visible.toVisibility()
        binding.title.visibility = visible.toVisibility()
        binding.subtitle.visibility = visible.toVisibility()
        binding.icon.visibility = visible.toVisibility()
    }

    fun setDaysLeft(it: Int) {
        binding.subtitle.text = it.toString()
    }
}
