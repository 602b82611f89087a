package com.evratia.android.app

import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTest {

    @Test
    fun theDrawersProfileItemOpensTheProfile() {
        val activity = launchMain()
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.profile_menu_item, 0)
        settle()
        assertEquals(R.id.profileFragment, activity.currentDestination())
        assertEquals(activity.getString(R.string.title_profile), activity.findViewById<Toolbar>(R.id.main_toolbar)!!.title)
    }
}
