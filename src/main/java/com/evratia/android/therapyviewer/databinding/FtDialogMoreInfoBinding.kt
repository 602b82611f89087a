/*
 * Holds the views of an already inflated more-info dialog so callers reach the close image and the
 * list without repeated lookups; bind is the only way to build one.
 */
package com.evratia.android.therapyviewer.databinding

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evratia.android.therapyviewer.R

/**
 * Binding of ft_dialog_more_info: the close image and the list that shows the more-info widgets.
 */
class FtDialogMoreInfoBinding private constructor(
    private val rootView: View,
    val imageView: ImageView,
    val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * requireViewById throws when either id is missing under root, so a mismatched layout
         * fails at bind time rather than later.
         */
        @JvmStatic
        fun bind(root: View): FtDialogMoreInfoBinding =
            FtDialogMoreInfoBinding(
                root,
                root.requireViewById<ImageView>(R.id.image_view),
                root.requireViewById<RecyclerView>(R.id.recycler_view)
            )
    }
}
