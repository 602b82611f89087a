package com.evratia.android.therapyviewer.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evratia.android.therapyviewer.R
import content.action.TherapyContentViewModel

/**
 * Binding of therapy_content_page: its root layout and the widget list. The layout binds no
 * expressions, so the view model and lifecycle owner set here are only held for the page.
 */
class TherapyContentPageBinding private constructor(
    val rootLayout: LinearLayout,
    val recyclerView: RecyclerView
) : ViewBinding {
    var lifecycleOwner: LifecycleOwner? = null
    var viewModel: TherapyContentViewModel? = null

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun bind(root: View): TherapyContentPageBinding =
            TherapyContentPageBinding(root as LinearLayout, root.requireViewById<RecyclerView>(R.id.recycler_view))
    }
}
