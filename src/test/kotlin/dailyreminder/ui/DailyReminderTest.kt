package dailyreminder.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evratia.android.app.ui.profile.settings.notifications.NotificationTimeModalFragment
import com.evratia.android.core.utils.DateTimeInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner
import testing.startApp

/** The reminder time sheet: a time picked and saved is stored and scheduled through WorkManager. */
@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DailyReminderTest {

    private fun idle() = repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }

    @Test
    fun savingATimeStoresAndSchedulesTheReminder() {
        val app = startApp()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = NotificationTimeModalFragment()
        sheet.show(activity.supportFragmentManager, "time")
        idle()
        val root = sheet.requireView()
        picker(root).apply { hour = 7; minute = 15 }
        root.findViewById<View>(com.evratia.android.app.R.id.save_button)!!.performClick()
        idle()
        assertEquals(DateTimeInfo.fromTime(7, 15).formatted2, app.userState.reminderTime)
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily notification work").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
    }

    private fun picker(v: View): TimePicker =
        v as? TimePicker ?: (v as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { picker(g.getChildAt(it)) }.getOrNull() } }
}
