package com.evratia.android.app.ui

import android.view.LayoutInflater
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import com.evratia.android.app.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.navigation.NavigationView

/**
 * The views of top_level that MainActivity uses: the drawer, its toolbar and its navigation menu.
 */
class TopLevelBinding private constructor(private val rootView: DrawerLayout) : ViewBinding {
    val drawerLayout: DrawerLayout = rootView
    val mainToolbar: MaterialToolbar = rootView.requireViewById<MaterialToolbar>(R.id.main_toolbar)
    val navView: NavigationView = rootView.requireViewById<NavigationView>(R.id.nav_view)

    override fun getRoot(): DrawerLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = TopLevelBinding(inflater.inflate(R.layout.top_level, null, false) as DrawerLayout)
    }
}
