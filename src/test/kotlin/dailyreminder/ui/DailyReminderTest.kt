/*
 * Drives the profile drawer to the daily reminder list, opens its time sheet by clicking the list
 * fragment's root view, sets 21:40 on the sheet's TimePicker and saves. It then checks three
 * things: the time in the application's user state, the list's formatted label, and one enqueued
 * unique work entry.
 */
package dailyreminder.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evratia.android.app.R
import com.evratia.android.app.SnorkelApplication
import com.evratia.android.app.clickText
import com.evratia.android.app.launchMain
import com.evratia.android.app.openDrawerItem
import com.evratia.android.app.settle
import com.evratia.android.app.shownTexts
import com.evratia.android.app.ui.profile.settings.notifications.NotificationListFragment
import com.evratia.android.core.utils.DateTimeInfo
import com.evratia.android.therapyviewer.navHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

/** The daily reminder list's time sheet: a time saved is stored, scheduled through WorkManager and shown in the open list. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DailyReminderTest {

    @Test
    fun aSavedTimeIsScheduledAndShowsInTheListAtOnce() {
        val activity = launchMain()
        activity.openDrawerItem(R.id.profile_menu_item)
        activity.window.decorView.clickText("Daily reminder")
        // single() fails the test unless the nav host holds exactly one NotificationListFragment;
        // the click on its root view is what brings up the dialog found next.
        activity.navHost().childFragmentManager.fragments.filterIsInstance<NotificationListFragment>().single().requireView().performClick()
        settle()
        val sheet = activity.navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        picker(sheet).apply { hour = 21; minute = 40 }
        sheet.findViewById<View>(R.id.save_button)!!.performClick()
        settle()
        // The expected text comes from DateTimeInfo.fromTime(21, 40).formatted2, so the
        // stored-time and label checks compare against that format, not a literal.
        val time = DateTimeInfo.fromTime(21, 40).formatted2
        assertEquals(time, (activity.application as SnorkelApplication).userState.reminderTime)
        assertTrue(activity.window.decorView.shownTexts().contains(activity.getString(R.string.daily_reminder_time_fmt, time)))
        // get() blocks on WorkManager's future; single() requires exactly one work entry under
        // that unique name.
        val work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("daily notification work").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
    }

    /**
     * Depth-first search. A leaf that is not a TimePicker fails the ViewGroup cast, and a subtree
     * without a picker makes firstNotNullOf throw; runCatching turns both into null, so the search
     * moves on to the next child. Called on the sheet itself, it throws if no picker exists
     * anywhere.
     */
    private fun picker(v: View): TimePicker =
        v as? TimePicker ?: (v as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { picker(g.getChildAt(it)) }.getOrNull() } }
}
