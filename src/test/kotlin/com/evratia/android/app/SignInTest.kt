package com.evratia.android.app

import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.evratia.android.auth.ui.AuthenticationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInTest {

    @Test
    fun theStartsErrorRouteOpensSignIn() {
        val activity = launchMain()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // As AppInitFragment does when the start fails (signed out).
        host.navController.navigate(
            R.id.nativeAuthFragment,
            bundleOf("nextDestination" to R.id.onboardingFragment, "parentNavHost" to R.id.nav_host_fragment),
        )
        settle()
        assertEquals(R.id.nativeAuthFragment, activity.currentDestination())
        assertTrue(host.childFragmentManager.primaryNavigationFragment is AuthenticationFragment)
        // The sign-in screen tells the activity it is Auth, whose title is empty.
        assertEquals("", activity.findViewById<Toolbar>(R.id.main_toolbar)!!.title.toString())
    }
}
