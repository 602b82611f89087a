package com.evratia.android.app

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import app.alnoro.model.FragmentDestination
import app.alnoro.model.ToolbarConfig
import com.evratia.android.app.ui.MainActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import testing.AppTestRunner
import testing.startApp
import java.time.Duration

/** Opens MainActivity from the launcher; the dashboard's loading spinner animates forever, so frames run only as the clock moves. */
fun launchMain(): MainActivity {
    val app = startApp()
    ShadowChoreographer.setPaused(true)
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle() }
}

/** Lets the io threads answer and the main looper run what they post. */
fun settle() = repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

fun MainActivity.currentDestination() =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController.currentDestination?.id

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LauncherTest {

    @Test
    fun theLauncherReachesTheDashboardWithTheTherapysMenu() {
        val activity = launchMain()
        // The mock user is signed in, so the start screen hands on to the dashboard.
        assertEquals(R.id.homeFragment, activity.currentDestination())
        // The drawer menu comes from the user's therapy structure (Session: home_navigation).
        assertNotNull(activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.findItem(R.id.home_menu_item))
        // The dashboard loads the mock therapy's current session and titles the toolbar with it.
        assertEquals(activity.getString(R.string.dashboard_session_title, "1"), activity.findViewById<Toolbar>(R.id.main_toolbar)!!.title)
    }

    @Test
    fun aDetailScreenGetsTheBackArrow() {
        val activity = launchMain()
        val toolbar = activity.findViewById<Toolbar>(R.id.main_toolbar)!!
        assertEquals(R.drawable.ic_hamburger, shadowOf(toolbar.navigationIcon!!).createdFromResId)
        activity.navigateTo(FragmentDestination.JourneyMap, ToolbarConfig())
        settle()
        assertEquals(R.drawable.ic_back, shadowOf(toolbar.navigationIcon!!).createdFromResId)
    }
}
