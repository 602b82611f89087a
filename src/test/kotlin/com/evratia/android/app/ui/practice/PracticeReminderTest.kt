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
import com.evratia.android.app.ui.belvotia.allViews
import com.evratia.android.therapyviewer.launchMainController
import com.evratia.android.therapyviewer.navHost
import com.evratia.android.therapyviewer.next
import com.evratia.android.therapyviewer.pageTexts
import com.evratia.android.therapyviewer.showViewer
import com.evratia.android.therapyviewer.startLesson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PracticeReminderTest {

    @Test
    fun theActivitiesPickedInTheLessonAreTheRemindersRows() {
        val mainController = launchMainController()
        val main = mainController.get()
        // Welcome, answered "Low": its next page asks which relaxation activities the user will practise; two are picked.
        main.startLesson("Welcome")
        val viewer = mainController.showViewer()
        viewer.next()
        viewer.window.decorView.clickText("Low")
        viewer.next()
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
        main.openDrawerItem(R.id.toolkit_menu_item)
        main.window.decorView.awaitText("Relaxation")
        main.window.decorView.clickText("Relaxation")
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
    }
}
