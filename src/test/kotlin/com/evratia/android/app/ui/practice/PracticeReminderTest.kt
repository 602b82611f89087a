package com.evratia.android.app.ui.practice

import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.evratia.android.app.R
import com.evratia.android.app.awaitText
import com.evratia.android.app.clickText
import com.evratia.android.app.currentDestination
import com.evratia.android.app.openDrawerItem
import com.evratia.android.app.settle
import com.evratia.android.app.shownTexts
import com.evratia.android.app.topScreen
import com.evratia.android.app.ui.MainActivity
import com.evratia.android.app.ui.belvotia.allViews
import com.evratia.android.therapyviewer.launchMainController
import com.evratia.android.therapyviewer.navHost
import com.evratia.android.therapyviewer.next
import com.evratia.android.therapyviewer.pageTexts
import com.evratia.android.therapyviewer.showViewer
import com.evratia.android.therapyviewer.startLesson
import com.evratia.android.therapyviewer.ui.TherapyViewerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PracticeReminderTest {

    /** Welcome started from its dashboard card and answered "Low": the viewer shows the page that follows. */
    private fun ActivityController<MainActivity>.welcomeAnsweredLow(): TherapyViewerActivity {
        get().startLesson("Welcome")
        return showViewer().apply {
            next()
            window.decorView.clickText("Low")
            next()
        }
    }

    /** The toolkit's card of the relaxation practice, which opens its reminder. */
    private fun MainActivity.openReminder() {
        openDrawerItem(R.id.toolkit_menu_item)
        window.decorView.awaitText("Relaxation")
        window.decorView.clickText("Relaxation")
    }

    @Test
    fun theActivitiesPickedInTheLessonAreTheRemindersRows() {
        val mainController = launchMainController()
        val main = mainController.get()
        // Welcome, answered "Low": its next page asks which relaxation activities the user will practise; two are picked.
        val viewer = mainController.welcomeAnsweredLow()
        assertTrue(viewer.pageTexts().containsAll(listOf("Relaxation can help on a low day. Which activities will you practise?", "Slow breathing", "Body scan", "A short walk")))
        viewer.window.decorView.clickText("Slow breathing")
        viewer.window.decorView.clickText("A short walk")
        viewer.next()
        // The last page unlocks the relaxation practice and ends the lesson.
        assertTrue(viewer.pageTexts().contains("Your first practice"))
        viewer.next()
        assertTrue(viewer.isFinishing)
        mainController.restart().resume()
        settle()

        // The toolkit's card of that practice opens its reminder, whose rows are the picked activities.
        main.openReminder()
        assertEquals(R.id.ixleLorModalFragment, main.currentDestination())
        val shown = main.topScreen().shownTexts()
        assertTrue(shown.containsAll(listOf("Relaxation", "Practise the relaxation activities you have learned.", "Slow breathing", "A short walk")))
        assertFalse(shown.contains("Body scan"))

        // See all lists all the module's activities; back closes that list.
        main.topScreen().clickText(main.getString(R.string.ux_reminder_see_all))
        assertEquals(R.id.ixleLorAllModalFragment, main.currentDestination())
        assertTrue(main.topScreen().shownTexts().containsAll(listOf("Slow breathing", "Body scan", "A short walk")))
        (main.navHost().childFragmentManager.fragments.last() as DialogFragment).dialog!!.onBackPressed()
        settle()
        // The goals button opens the module's goals content; its close comes back to the reminder.
        main.topScreen().clickText(main.getString(R.string.answer_goals_cta))
        assertEquals(R.id.myGoalsContentDialog, main.currentDestination())
        assertTrue(main.topScreen().shownTexts().contains("Your practice goals"))
        main.topScreen().allViews().filterIsInstance<ImageView>().single { it.hasOnClickListeners() }.performClick()
        settle()
        assertEquals(R.id.ixleLorModalFragment, main.currentDestination())
        // The header's close ends the reminder, back on the toolkit.
        main.topScreen().clickText(main.getString(R.string.on_click_close))
        assertEquals(R.id.toolkitFragment, main.currentDestination())
        // Opened again, it still lists the picked activities (they are kept once saved).
        main.window.decorView.clickText("Relaxation")
        assertTrue(main.topScreen().shownTexts().containsAll(listOf("Slow breathing", "A short walk")))

        // Welcome reviewed from the dashboard, 'Low' again, the pick changed to Body scan and A short walk: the
        // reminder lists the new pick.
        main.topScreen().clickText(main.getString(R.string.on_click_close))
        main.openDrawerItem(R.id.home_menu_item)
        val review = mainController.welcomeAnsweredLow()
        review.window.decorView.clickText("Slow breathing")
        review.window.decorView.clickText("Body scan")
        repeat(2) { review.next() }
        assertTrue(review.isFinishing)
        mainController.restart().resume()
        settle()
        main.openReminder()
        val reviewed = main.topScreen().shownTexts()
        assertTrue(reviewed.toString(), reviewed.containsAll(listOf("Body scan", "A short walk")) && "Slow breathing" !in reviewed)
    }
}
