/*
 * Inflates a session detail header into itself and binds a SessionDetailModel to it, showing a
 * one-based count and hiding the label when the model's description is empty. The icon starts
 * hidden and appears only after setIcon is given a drawable resource.
 */
package com.evratia.android.common.ui.view.progress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.databinding.IntegerTextBinding
import app.progress3.SessionDetailModel
import app.util.toVisibility
import support.CommonLayoutIds

class ProgressSessionDetailHeaderView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtil.inflate<IntegerTextBinding>(
        LayoutInflater.from(context), CommonLayoutIds.progress_session_detail_header, this, true
    )

    init {
        binding.icon.visibility = View.GONE
    }

    fun setIcon(icon: Int) {
        binding.icon.visibility = View.VISIBLE
        binding.icon.setImageResource(icon)
    }

    fun bindSessionDetail(sessionDetailModel: SessionDetailModel) {
        binding.setViewModel(sessionDetailModel)
        // The model index starts at zero, so index 0 is shown as 1 and index 4 as 5.
        binding.count = sessionDetailModel.index + 1
        binding.label.visibility = (sessionDetailModel.description.isNotEmpty()).toVisibility()
    }
}
