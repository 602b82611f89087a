/*
 * Checks the profile screen that the main activity's side drawer opens: each test starts the app
 * afresh with launchMain, reaches the profile through the drawer's profile item and calls settle
 * so that posted navigation and loading finish before anything is read. Links that leave the app
 * are checked by their intents alone, taken from the activity's shadow, so no web page or mail app
 * ever runs. The reminder test goes one level deeper, through the reminder list to its time sheet,
 * reading each screen's fragment from the navigation host's child fragment manager.
 */
package com.evratia.android.app

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TextViewBinding
import com.evratia.android.app.ui.profile.ProfileFragment
import com.evratia.android.app.ui.profile.settings.notifications.NotificationListFragment
import com.evratia.android.webactivity.WebviewActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfileTest {

    @Test
    fun theDrawersProfileItemOpensTheProfile() {
        val activity = launchMain()
        // performIdentifierAction runs the item's action as a tap would, without the drawer being
        // opened; the navigation it starts is posted, hence the settle before the destination is
        // read.
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.profile_menu_item, 0)
        settle()
        assertEquals(R.id.profileFragment, activity.currentDestination())
        assertEquals(activity.getString(R.string.title_profile), activity.findViewById<Toolbar>(R.id.main_toolbar)!!.title)
    }

    @Test
    fun theProfileShowsItsRowsAndItsLinksOpenTheWebViewAndTheMailApp() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.profile_menu_item)
        // The rows of the therapy's profile configuration (the mock's settings_para_ibs_us.json "items").
        assertTrue(activity.window.decorView.shownTexts().containsAll(listOf("Your profile", "Privacy policy", "Contact support", "Daily reminder", "Log out")))
        // The header's action button shows only when a caller asks for it.
        assertFalse(activity.window.decorView.shownTexts().any { it.equals("action button", ignoreCase = true) })

        activity.window.decorView.clickText("Privacy policy")
        // nextStartedActivity hands back the latest started intent without launching it, so only
        // the target class and its "address" extra are checked here.
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebviewActivity::class.java.name, page.component!!.className)
        assertEquals("https://example.com/privacy", page.getStringExtra("address"))

        activity.window.decorView.clickText("Contact support")
        val mail = shadowOf(activity).nextStartedActivity
        // startsWith lets the mail address be followed by a query, such as a subject, without
        // failing the test.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.dataString!!.startsWith("mailto:support@example.com"))
    }

    @Test
    fun theProfilesTextRowsObserveTheirViewModelsOnTheScreensLifecycle() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.profile_menu_item)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // single() fails when the host holds no profile fragment or more than one; only rows the
        // RecyclerView has laid out are among its children.
        val rows = host.childFragmentManager.fragments.filterIsInstance<ProfileFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // getBinding gives null for a row not inflated through data binding, so the !! fails the
        // test on any such row.
        val bindings = (0 until rows.childCount).map { DataBindingUtil.getBinding<ViewDataBinding>(rows.getChildAt(it))!! }
        // The description row has a lifecycle owner, without which its live data never reach the view.
        assertTrue(bindings.any { it is TextViewBinding })
        // The assertion's message is the binding's class name, which names the row that lacks an
        // owner.
        bindings.forEach { assertNotNull(it.javaClass.simpleName, it.lifecycleOwner) }
    }

    @Test
    fun theReminderRowOpensTheReminderListAndItsTimeSheetShowsTheDefaultTime() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.profile_menu_item)
        activity.window.decorView.clickText("Daily reminder")
        assertEquals(R.id.notificationListFragment, activity.currentDestination())
        assertTrue(activity.window.decorView.shownTexts().contains(activity.getString(R.string.allow_reminders_title)))

        // The list's row opens the time sheet, whose label shows the reminder component's default time.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The tap goes to the list fragment's root view, not to a child inside it.
        host.childFragmentManager.fragments.filterIsInstance<NotificationListFragment>().single().requireView().performClick()
        settle()
        assertEquals(R.id.notificationTimeFragment, activity.currentDestination())
        // The time sheet is a DialogFragment in the same child manager, and exactly one must be
        // there.
        val sheet = host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // The label is built with "09:00" formatted into its string, so the default time has to
        // match exactly.
        assertTrue(sheet.requireView().shownTexts().contains(activity.getString(R.string.notification_time_modal_label, "09:00")))
    }

}
