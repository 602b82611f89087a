package com.evratia.android.app

import android.view.View
import com.evratia.android.app.ui.belvotia.startNext
import com.evratia.android.therapyviewer.launchWithWelcomeDone
import com.evratia.android.therapyviewer.pageTexts
import com.evratia.android.therapyviewer.showViewer
import com.evratia.android.therapyviewer.startLesson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GateTest {

    /** A finger's tap at the on-screen centre of the shown view [id] of this screen. */
    private fun View.tapCentre(id: Int) = tapCentre(findViewById<View>(id)!!)

    // Drawn natively at a phone's size, so that the sheet's buttons lie where the screen places them.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun theGatedLessonsSoftGateClosesOrGoesOnToTheLesson() {
        // From the start: the day's first lesson done (Start, then Next through its three pages); the dashboard then
        // lists the mock's gated lesson, whose status is its gate until it is done.
        val main = launchWithWelcomeDone()
        val activity = main.get()

        activity.startLesson("A lesson behind a gate")
        assertEquals(R.id.softGateModalFragment, activity.currentDestination())
        assertTrue(activity.topScreen().shownTexts().contains(activity.getString(R.string.soft_gate_modal_desc)))

        // A tap on the secondary button closes the gate: back on the dashboard, no lesson opened.
        activity.topScreen().tapCentre(R.id.secondary_button)
        assertEquals(R.id.homeFragment, activity.currentDestination())
        assertNull(shadowOf(activity).nextStartedActivity)

        // A tap on the primary one goes on to the lesson behind the gate.
        activity.startLesson("A lesson behind a gate")
        activity.topScreen().tapCentre(R.id.primary_button)
        assertTrue(main.showViewer().pageTexts().contains("Behind the gate"))
    }

    @Test
    fun theHardGatedLessonsCardShowsTheHardGateWithTheDaysPractices() {
        // From the start, the day's first lesson done as above, answered "Low" with two relaxation activities picked (its
        // last page unlocked the diary and the relaxation practice): the dashboard lists the mock's hard-gated lesson,
        // whose button is disabled; a tap on its card shows the hard gate, not the lesson.
        val main = launchWithWelcomeDone("Slow breathing", "A short walk")
        val activity = main.get()
        val card = activity.getString(R.string.lesson_title_with_index, "2") + ", A lesson behind a hard gate"
        activity.findViewById<View>(R.id.home_widgets)!!.clickText(card)
        assertEquals(R.id.hardGateModalFragment, activity.currentDestination())
        assertTrue(activity.topScreen().shownTexts().containsAll(listOf("This lesson is not open yet", "AlnoRo", "Relaxation", "Later")))

        // Later closes it: back on the dashboard, no lesson opened.
        activity.topScreen().clickText("Later")
        assertEquals(R.id.homeFragment, activity.currentDestination())
        assertNull(shadowOf(activity).nextStartedActivity)

        // Each of the day's practices in it closes it and opens that practice: the relaxation practice's reminder (a
        // dialog), with the activities picked in the lesson; its close leads back to the dashboard.
        activity.findViewById<View>(R.id.home_widgets)!!.clickText(card)
        activity.topScreen().clickText("Relaxation")
        assertEquals(R.id.ixleLorModalFragment, activity.currentDestination())
        assertTrue(activity.topScreen().shownTexts().containsAll(listOf("Slow breathing", "A short walk")))
        activity.topScreen().clickText(activity.getString(R.string.on_click_close))
        assertEquals(R.id.homeFragment, activity.currentDestination())
        // Then the diary.
        activity.findViewById<View>(R.id.home_widgets)!!.clickText(card)
        activity.topScreen().clickText("AlnoRo")
        assertEquals(R.id.homeFragment, activity.currentDestination())
        val diary = startNext(activity).get()
        assertTrue(diary.window.decorView.shownTexts().contains(diary.getString(R.string.create_entry)))
    }

    @Test
    fun theBannersFullAccessModalHandsEachEnteredCodeToTheAccessCheck() {
        val activity = launchMain()
        for (code in listOf("", "ABC123")) {
            // The dashboard's banner: the mock's no-fill banner links to the full-access modal.
            activity.findViewById<View>(R.id.component_banner)!!
                .clickText("Prescription not filled, Your prescription has not been filled yet. Please contact your provider.")
            assertEquals(R.id.getFullAccessModalFragment, activity.currentDestination())
            // Continue sends the code as typed, the empty one too, and the modal shows what the check answers: the mock's
            // check (MockService.validateAccessCode) accepts every code.
            activity.topScreen().typeText(code)
            activity.topScreen().clickText(activity.getString(R.string.continue_text))
            assertTrue(activity.topScreen().shownTexts().contains(activity.getString(R.string.get_full_access_success_title)))
            // Its close button leads back to the dashboard.
            activity.topScreen().clickText(activity.getString(R.string.get_full_access_close_button_tag))
            assertEquals(R.id.homeFragment, activity.currentDestination())
        }
    }
}
