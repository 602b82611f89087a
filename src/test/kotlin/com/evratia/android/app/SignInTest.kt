package com.evratia.android.app

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.platform.app.InstrumentationRegistry
import auth.AuthViewModel
import com.evratia.android.app.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SignInTest {

    /** Logs out as the account screen does (ManageAccountFragment): its view model's logout, then back to the start. */
    private fun MainActivity.logOut() {
        ViewModelProvider(this, viewModelFactory)[AuthViewModel::class.java].logout()
        settle()
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .popBackStack(R.id.appInitFragment, false)
        settle()
    }

    /** The waiting screen's message, which tells the address that the mail went to. */
    private fun MainActivity.waitingMessage(email: String) = getString(R.string.auth_verify_email_message_first) + " " + email + " " +
        getString(R.string.auth_verify_email_message_second)

    /** The mail's verify_user link, as the system hands it to the running app. */
    private fun MainActivity.openVerifyLink(username: String) {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("com.mahanatx.parallel://verify_user?username=$username&code=123456"))
            .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(packageName)
        // The manifest routes the link's scheme to MainActivity, which parses it with the same scheme.
        assertEquals(MainActivity::class.java.name, packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(this, link)
        // Signed in, the app hands on to the onboarding's first page.
        window.decorView.awaitText(getString(R.string.next))
    }

    @Test
    fun aSignedOutStartOpensSignIn() {
        // Outside MOCK no user is made up: with none stored, the start must hand on to sign-in.
        System.clearProperty("app.environment")
        val activity = try { launchMain() } finally { System.setProperty("app.environment", "MOCK") }
        activity.window.decorView.awaitText(activity.getString(R.string.create_account_button))
        assertEquals(R.id.nativeAuthFragment, activity.currentDestination())
    }

    @Test
    fun afterLogoutSignInByEmailAndTheVerifyLinkReachTheDashboard() {
        val activity = launchMain()
        val screen = activity.window.decorView
        activity.logOut()
        assertEquals(R.id.nativeAuthFragment, activity.currentDestination())
        screen.clickText(activity.getString(R.string.sign_in))
        screen.clickText(activity.getString(R.string.sign_in_button_label))
        assertTrue(activity.getString(R.string.email_error) in screen.shownTexts())
        screen.typeText("person@mail.example", activity.getString(R.string.sign_in_upper_label))
        screen.clickText(activity.getString(R.string.sign_in_button_label))
        screen.awaitText(activity.waitingMessage("person@mail.example"))
        activity.openVerifyLink("person")
        assertEquals(R.id.onboardingFragment, activity.currentDestination())
        // Next pages through the onboarding; BACK on card 3 shows card 2, and on card 2 card 1.
        val cards = mutableListOf(screen.shownTexts())
        repeat(2) { screen.clickText(activity.getString(R.string.next)); cards += screen.shownTexts() }
        activity.onBackPressed()
        settle()
        assertEquals(cards[1], screen.shownTexts())
        activity.onBackPressed()
        settle()
        assertEquals(cards[0], screen.shownTexts())
        // The last page's Finish opens the dashboard and stores the onboarding as seen.
        repeat(3) { screen.clickText(activity.getString(R.string.next)) }
        screen.clickText(activity.getString(R.string.finish))
        settle()
        assertEquals(R.id.homeFragment, activity.currentDestination())
        assertTrue((activity.application as SnorkelApplication).userState.isReminderEnabled)
    }

    @Test
    fun createAnAccountAndTheVerifyLinkSignsIn() {
        val activity = launchMain()
        val screen = activity.window.decorView
        activity.logOut()
        screen.typeText("new.person@mail.example", activity.getString(R.string.email))
        screen.typeText("New", activity.getString(R.string.name))
        screen.clickText(activity.getString(R.string.create_account_button))
        screen.awaitText(activity.waitingMessage("new.person@mail.example"))
        activity.openVerifyLink("new.person")
        assertEquals(R.id.onboardingFragment, activity.currentDestination())
    }
}
