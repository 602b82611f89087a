package com.evratia.android.app.ui.appinit

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding
import com.evratia.android.app.R

/**
 * The view of fragment_app_init that AppInitFragment fills: the compose view of the loading content.
 */
class FragmentAppInitBinding private constructor(private val rootView: View) : ViewBinding {
    val composeView: ComposeView = rootView.requireViewById<ComposeView>(R.id.compose_view)

    override fun getRoot(): View = rootView

    companion object {
        fun bind(view: View) = FragmentAppInitBinding(view)
    }
}
